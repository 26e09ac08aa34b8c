/*
 * Shows a window with a single button that opens PerfectDataActivity and then closes this window.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.my.PerfectDataActivity;

public class DeleteCarDialogActivity extends BaseActivity implements View.OnClickListener{
    Button add_car_btn;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only add_car_btn gets this listener, so onClick only ever sees that one id. The field
        // must already be assigned when initData runs.
        add_car_btn.setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_no_car_window;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_car_btn:
                Intent intent = new Intent(context, PerfectDataActivity.class);
                // The value 2 is passed to PerfectDataActivity under the key SubmitType.
                intent.putExtra("SubmitType",2);
                startActivity(intent);
                // finish() removes this window, so going back from PerfectDataActivity does not
                // show it again.
                finish();

                break;
        }
    }
}
