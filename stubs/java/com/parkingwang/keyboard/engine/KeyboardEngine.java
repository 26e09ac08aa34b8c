// Stand-in for the parkingwang vehicle-plate keyboard (com.parkingwang.keyboard), not served: the keyboard's layout options.
package com.parkingwang.keyboard.engine;

public class KeyboardEngine {

    private boolean hideOKKey;

    public void setHideOKKey(boolean hide) {
        hideOKKey = hide;
    }

}
