/*
 * Assigns the three views that VehicleDetailActivity does not look up itself: the audit failure
 * text, the driver licence label and the identity card row. They are read from a source view by
 * id. Each lookup fails if the id is missing or the view has another type. unbind sets them back
 * to null.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
    private VehicleDetailActivity target;

    @UiThread
    public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target, View source) {
        this.target = target;

        target.mAuditFailureInformation = Utils.findRequiredViewAsType(source, R.id.audit_failure_information, "field 'mAuditFailureInformation'", TextView.class);
        target.mDriverLicenseText = Utils.findRequiredViewAsType(source, R.id.driver_license_text, "field 'mDriverLicenseText'", TextView.class);
        target.mIdentityCardRl = Utils.findRequiredViewAsType(source, R.id.identity_card_rl, "field 'mIdentityCardRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleDetailActivity target = this.target;
        // unbind works only once. A second call throws because the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAuditFailureInformation = null;
        target.mDriverLicenseText = null;
        target.mIdentityCardRl = null;
    }
}
