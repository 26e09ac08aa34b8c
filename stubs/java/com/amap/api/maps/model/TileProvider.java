// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native GL rendering cannot run here: a source of map tiles.
package com.amap.api.maps.model;

public interface TileProvider {
}
