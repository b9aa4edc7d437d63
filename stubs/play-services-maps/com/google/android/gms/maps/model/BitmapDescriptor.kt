// Stand-in for Play services maps' BitmapDescriptor and its factory: the image a marker shows.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap?, val resourceId: Int = 0)

object BitmapDescriptorFactory {
    const val HUE_RED = 0f

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)

    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(null, resourceId)

    @JvmStatic
    fun defaultMarker(): BitmapDescriptor = BitmapDescriptor(null)
}
