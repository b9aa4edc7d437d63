package org.maplibre.navigation.android.navigation.ui.v5.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;

/**
 * Utility class to perform general {@link MapLibreMap} operations.
 */
public final class MapUtils {

  /**
   * Adds a specific layer on to the current map style below a layer id.  If no layer id is supplied,
   * the layer gets added to the top of the map.  Nothing is added if the style already holds a layer
   * with the same id.
   *
   * @param mapLibreMap a reference to the map in which the layer will be added
   * @param layerToAdd  the layer which will be added to the map
   * @param layerId     the layer id which you will place the route layer below
   * @deprecated Use {@link #addLayerToMap(Style, Layer, String)}
   */
  @Deprecated
  public static void addLayerToMap(@NonNull MapLibreMap mapLibreMap, @NonNull Layer layerToAdd,
                                   @Nullable String layerId) {
    // The lookup by id makes repeated calls harmless: a layer whose id is already in the style is
    // not added again.
    if (layerToAdd == null || mapLibreMap.getStyle().getLayer(layerToAdd.getId()) == null) {
      // A null layerId puts the layer on top of all others. Otherwise it goes directly beneath the
      // layer with that id.
      if (layerId == null) {
        mapLibreMap.getStyle().addLayer(layerToAdd);
      } else {
        mapLibreMap.getStyle().addLayerBelow(layerToAdd, layerId);
      }
    }
  }

  /**
   * Same rules as the deprecated overload, but it works on a style the caller already holds
   * instead of reading it from the map.
   */
  public static void addLayerToMap(@NonNull Style style, @NonNull Layer layerToAdd,
                                   @Nullable String layerId) {
    if (layerToAdd == null || style.getLayer(layerToAdd.getId()) == null) {
      if (layerId == null) {
        style.addLayer(layerToAdd);
      } else {
        style.addLayerBelow(layerToAdd, layerId);
      }
    }
  }
}
