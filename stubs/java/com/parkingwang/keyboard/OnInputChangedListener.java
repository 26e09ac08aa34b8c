// Stand-in for the parkingwang vehicle-plate keyboard (com.parkingwang.keyboard), not served: told as the plate number changes.
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
