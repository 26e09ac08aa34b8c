// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served: lets the app wire its own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
