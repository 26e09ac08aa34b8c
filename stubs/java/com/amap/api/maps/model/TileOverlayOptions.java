// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native GL rendering cannot run here: options of a tile overlay.
package com.amap.api.maps.model;

public final class TileOverlayOptions {

    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        tileProvider = provider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
