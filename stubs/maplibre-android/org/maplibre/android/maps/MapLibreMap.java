// Stand-in for MapLibre's map (the renderer is not rebuilt): holds the loaded style.
package org.maplibre.android.maps;

public class MapLibreMap {
    private Style style;

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }
}
