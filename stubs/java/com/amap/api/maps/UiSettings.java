// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native GL rendering cannot run here: the map's on-screen controls.
package com.amap.api.maps;

public final class UiSettings {

    private boolean zoomControls = true;
    private boolean myLocationButton;
    private int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
