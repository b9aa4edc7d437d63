// Stand-in for Play services maps' LatLng: a latitude/longitude pair (Google Play services is not on this host).
package com.google.android.gms.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable
