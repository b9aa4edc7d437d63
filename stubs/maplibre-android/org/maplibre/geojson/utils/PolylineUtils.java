// Stand-in for MapLibre's GeoJSON PolylineUtils (maplibre-java geojson, on no registry here): decodes an encoded polyline.
package org.maplibre.geojson.utils;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.geojson.Point;

public final class PolylineUtils {
    private PolylineUtils() {
    }

    public static List<Point> decode(String encodedPath, int precision) {
        double factor = Math.pow(10, precision);
        List<Point> points = new ArrayList<>();
        int index = 0;
        long lat = 0;
        long lng = 0;
        while (index < encodedPath.length()) {
            long[] deltas = new long[2];
            for (int i = 0; i < 2; i++) {
                long result = 0;
                int shift = 0;
                int b;
                do {
                    b = encodedPath.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                deltas[i] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += deltas[0];
            lng += deltas[1];
            points.add(Point.fromLngLat(lng / factor, lat / factor));
        }
        return points;
    }
}
