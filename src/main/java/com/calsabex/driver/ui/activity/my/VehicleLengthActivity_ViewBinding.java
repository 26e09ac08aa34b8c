/*
 * Assigns the six views VehicleLengthActivity uses: the title, the length list, the vehicle name,
 * the special requirement container, the parent checkbox container and the save button. Each is
 * read from a source view by id, and each lookup fails if the id is missing or the view has
 * another type. unbind sets all six back to null. After that the activity's handlers, such as
 * onItemClick and showSpecifications, would find null views.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class VehicleLengthActivity_ViewBinding implements Unbinder {
    private VehicleLengthActivity target;

    @UiThread
    public VehicleLengthActivity_ViewBinding(VehicleLengthActivity target, View source) {
        this.target = target;

        // These assignments must happen before initData, which uses titleName, vehicleName and
        // mListView straight away.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
        target.vehicleName = Utils.findRequiredViewAsType(source, R.id.vehicle_name, "field 'vehicleName'", TextView.class);
        target.special_requirement_ll = Utils.findRequiredViewAsType(source, R.id.special_requirement_ll, "field 'special_requirement_ll'", LinearLayout.class);
        target.parentSpecificationLL = Utils.findRequiredViewAsType(source, R.id.parent_specification_ll, "field 'parentSpecificationLL'", LinearLayout.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleLengthActivity target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.mListView = null;
        target.vehicleName = null;
        target.special_requirement_ll = null;
        target.parentSpecificationLL = null;
        target.mSaveBtn = null;
    }
}
