// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native GL rendering cannot run here: the heat map's points, radius
// and gradient (not rendered).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the builder's points, radius and gradient but draws no tiles, unlike the AMap SDK's
 * provider, which renders heat map tiles from them.
 */
public class HeatmapTileProvider implements TileProvider {

    private final List<LatLng> data;
    private final int radius;
    private final Gradient gradient;

    private HeatmapTileProvider(Builder builder) {
        data = builder.data;
        radius = builder.radius;
        gradient = builder.gradient;
    }

    public List<LatLng> getData() {
        return data;
    }

    public static class Builder {
        private List<LatLng> data = new ArrayList<>();
        private int radius = 12;
        private Gradient gradient;

        public Builder data(Collection<LatLng> points) {
            data = new ArrayList<>(points);
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatmapTileProvider build() {
            if (data.isEmpty()) throw new IllegalArgumentException("No input points.");
            return new HeatmapTileProvider(this);
        }
    }
}
