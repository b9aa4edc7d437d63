// Stand-in for a MapLibre style layer: an id the style looks it up by.
package org.maplibre.android.style.layers;

public class Layer {
    private final String id;

    public Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
