// Stand-in for the AMap location SDK (com.amap.api.location), which needs the phone's GPS and AMap's servers: one fix with its address
// parts; error code 0 is a good fix. Text parts are "" when unknown, as the SDK gives them.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode = 0;
    private final String errorInfo = "success";
    private final String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private final String streetNum = "";
    private final String poiName = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getStreetNum() { return streetNum; }
    public String getPoiName() { return poiName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
