// Stand-in for MapLibre's map style: its layers in drawing order (first drawn lowest).
package org.maplibre.android.maps;

import org.maplibre.android.style.layers.Layer;

import java.util.ArrayList;
import java.util.List;

public class Style {
    private final List<Layer> layers = new ArrayList<>();

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * A duplicate id is added here as well; MapLibre throws CannotAddLayerException for an id the
     * style already has.
     */
    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        Layer anchor = getLayer(below);
        layers.add(anchor == null ? layers.size() : layers.indexOf(anchor), layer);
    }
}
