// Stand-in for MapLibre's map (the renderer is not rebuilt): holds the loaded style, the camera and its padding.
package org.maplibre.android.maps;

import android.os.Handler;
import android.os.Looper;

import org.maplibre.android.camera.CameraPosition;

public class MapLibreMap {
    private Style style;
    private CameraPosition cameraPosition;
    private final int[] padding = new int[4];

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /** Loads the style at uri (no tiles are drawn here); the callback runs on the main thread once it is the map's style. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style loading = new Style();
        new Handler(Looper.getMainLooper()).post(() -> {
            style = loading;
            callback.onStyleLoaded(loading);
        });
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public int[] getPadding() {
        return padding;
    }
}
