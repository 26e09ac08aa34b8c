// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native GL rendering cannot run here: where the map gets the own position.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
