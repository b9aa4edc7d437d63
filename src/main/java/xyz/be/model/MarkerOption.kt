/*
 * Pairs a string id and map position with a Bitmap image.
 */
package xyz.be.model

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng

data class MarkerOption(
        val id: String,
        val latLng: LatLng,
        val bitmap: Bitmap
)
