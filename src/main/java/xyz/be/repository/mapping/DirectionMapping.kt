package xyz.be.repository.mapping

import com.google.android.gms.maps.model.LatLng
import xyz.be.remote.model.entity.DirectionEntity

/**
 * Only the first route is used. Nested direction.routes wins over top-level routes, and an empty
 * nested list does not fall back. No polyline gives an empty list.
 */
fun DirectionEntity.mapToDomain(): List<LatLng> {
    val poly = (this.direction?.routes ?: this.routes)?.firstOrNull()?.overviewPolyline?.points ?: return emptyList()

    val list = ArrayList<LatLng>()
    val len = poly.length
    var index = 0
    var lat = 0
    var lng = 0
    // Standard encoded-polyline decoding: each point is a zigzag-signed delta from the previous
    // point, in units of 1e-5 degrees. A string cut off mid-number throws on poly[index++].
    while (index < len) {
        var shift = 0
        var result = 1
        do {
            var b = poly[index++].code - 63 - 1
            result += b shl shift
            shift += 5
        } while (b >= 0x1f) // whether the next chunk is part of the current number
        lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
        shift = 0
        result = 1
        do {
            var b = poly[index++].code - 63 - 1
            result += b shl shift
            shift += 5
        } while (b >= 0x1f) // again, whether the next chunk is part of the current number
        lng += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)

        // Totals are scaled here, so lat 3850000 becomes 38.5.
        list.add(LatLng(1E-5 * lat, 1E-5 * lng))
    }
    return list
}
