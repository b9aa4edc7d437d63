// Stand-in for Play services maps' MapsInitializer: there is one plain renderer, reported as the one asked for.
package com.google.android.gms.maps

import android.content.Context

fun interface OnMapsSdkInitializedCallback {
    fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer)
}

object MapsInitializer {
    enum class Renderer { LEGACY, LATEST }

    @JvmStatic
    fun initialize(context: Context): Int = 0

    @JvmStatic
    fun initialize(context: Context, preferredRenderer: Renderer?, callback: OnMapsSdkInitializedCallback?): Int {
        callback?.onMapsSdkInitialized(preferredRenderer ?: Renderer.LEGACY)
        return 0
    }
}
