/*
 * Extracts the customer's current coordinates, falling back to 0.0 for a missing booking location
 * or a missing latitude or longitude.
 */
package xyz.be.repository.mapping

import xyz.be.model.CustomerLocation
import xyz.be.remote.model.entity.CustomerLocationEntity

fun CustomerLocationEntity.mapToLocation(): CustomerLocation{
    this.bookingLocation?.let {
        return  CustomerLocation(
                it.customerCurrentLatitude ?: 0.0,
                it.customerCurrentLongitude ?: 0.0
                )
    }
    return  CustomerLocation(
            0.0,
            0.0
    )

}
