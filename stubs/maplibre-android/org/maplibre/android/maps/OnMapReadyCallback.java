// Stand-in for MapLibre's map-ready callback (the renderer is not rebuilt).
package org.maplibre.android.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapLibreMap mapLibreMap);
}
