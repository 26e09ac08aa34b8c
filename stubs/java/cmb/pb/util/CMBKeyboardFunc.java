// Stand-in for China Merchants Bank's H5 pay keyboard plugin (cmb.pb.util.CMBKeyboardFunc), a
// bank-distributed jar: the bank's keyboard cannot run here, so no URL is taken over and the
// page loads as it is (no payment is made).
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView webView, String url) {
        return false;
    }
}
