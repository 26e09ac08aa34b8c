// Stand-in for the JPush Android client (cn.jpush.android), not served and needing the push server: the SDK's long-lived service,
// which the app subclasses; nothing binds to it here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
