// Stand-in for Play services maps' MapView: a plain placeholder view that holds a GoogleMap.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Unlike the Maps SDK's MapView, this stub does nothing in its lifecycle methods and never renders
 * map tiles.
 */
open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = GoogleMap({ width to height }, { postInvalidate() })
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0))
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        post { callback.onMapReady(map) }
    }

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onLowMemory() {}
    fun onSaveInstanceState(outState: Bundle) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val projection = map.projection
        for (line in map.polylines) {
            paint.color = line.color
            paint.strokeWidth = line.width
            line.points.zipWithNext { a, b ->
                val p = projection.toScreenLocation(a)
                val q = projection.toScreenLocation(b)
                canvas.drawLine(p.x.toFloat(), p.y.toFloat(), q.x.toFloat(), q.y.toFloat(), paint)
            }
        }
        for (marker in map.markers) {
            if (!marker.isVisible) continue
            val p = projection.toScreenLocation(marker.position)
            val bitmap = marker.icon?.bitmap
            // The icon is always drawn bottom-centred and opaque, ignoring the marker's anchor,
            // rotation and alpha, which the Maps SDK applies.
            if (bitmap != null) canvas.drawBitmap(bitmap, p.x - bitmap.width / 2f, p.y - bitmap.height.toFloat(), null)
            else {
                paint.color = Color.RED
                canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), 12f, paint)
            }
        }
    }
}
