// Stand-in for Play services maps' Marker and MarkerOptions: a marker kept on the plain map.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null; private set
    var icon: BitmapDescriptor? = null; private set
    var anchorU = 0.5f; private set
    var anchorV = 1f; private set
    var rotation = 0f; private set
    var zIndex = 0f; private set
    var title: String? = null; private set
    var snippet: String? = null; private set
    var isFlat = false; private set
    var isVisible = true; private set
    var alpha = 1f; private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
    fun rotation(value: Float) = apply { rotation = value }
    fun zIndex(value: Float) = apply { zIndex = value }
    fun title(value: String?) = apply { title = value }
    fun snippet(value: String?) = apply { snippet = value }
    fun flat(value: Boolean) = apply { isFlat = value }
    fun visible(value: Boolean) = apply { isVisible = value }
    fun alpha(value: Float) = apply { alpha = value }
}

class Marker internal constructor(options: MarkerOptions, private val onRemove: (Marker) -> Unit) {
    var position: LatLng = options.position ?: throw IllegalArgumentException("no position")
    var rotation: Float = options.rotation
    var zIndex: Float = options.zIndex
    var title: String? = options.title
    var snippet: String? = options.snippet
    var isVisible: Boolean = options.isVisible
    var isFlat: Boolean = options.isFlat
    var alpha: Float = options.alpha
    var tag: Any? = null
    private var iconValue: BitmapDescriptor? = options.icon
    val icon: BitmapDescriptor?
        get() = iconValue
    var isInfoWindowShown = false; private set

    fun setIcon(descriptor: BitmapDescriptor?) {
        iconValue = descriptor
    }

    /**
     * Does nothing in this stub, unlike the Maps SDK, which moves the marker's anchor;
     * MarkerOptions' anchor is not carried over either.
     */
    fun setAnchor(u: Float, v: Float) {}

    fun showInfoWindow() {
        isInfoWindowShown = true
    }

    fun hideInfoWindow() {
        isInfoWindowShown = false
    }

    fun remove() = onRemove(this)
}
