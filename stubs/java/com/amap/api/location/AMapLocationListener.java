// Stand-in for the AMap location SDK (com.amap.api.location), which needs the phone's GPS and AMap's servers: receives the client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
