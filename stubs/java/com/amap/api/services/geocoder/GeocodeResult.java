// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be reached here: a geocoding result (the app asks for none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
