/*
 * Turns a bitmap or a text string into a Google Maps marker whose icon's bottom centre sits on the
 * given point. For text, the two TextViews only supply paints sized by the font. The text is
 * measured, a bitmap of that size plus padding on each side is made, and an outline and a fill are
 * drawn at the same spot before the bitmap becomes the icon.
 */
package xyz.be.map.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun GoogleMap.addIconMarker(latLng: LatLng, bitmap: Bitmap): Marker {
    // Anchor (0.5, 1) pins the icon's bottom-centre to latLng, so the image sits above the point.
    return addMarker(
        MarkerOptions().position(latLng).anchor(0.5f, 1f)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
    )
}

/**
 * Add text marker to map
 */
fun GoogleMap.addTextMarkerToMap(
    context: Context,
    location: LatLng,
    text: String,
    padding: Int,
    fontSize: Int
): Marker {
    // Two views with the same text: one paints the outline, the other the fill
    val strokeView = TextView(context)
    strokeView.text = text
    strokeView.textSize = fontSize.toFloat()
    val fillView = TextView(context)
    fillView.text = text
    fillView.textSize = fontSize.toFloat()

    // Find bounds of text so we can size the rect correctly
    val bounds = Rect()
    val strokePaint = strokeView.paint
    // Bounds must be measured before the bitmap exists because its size comes from them; e.g. text
    // 80×20 px with padding 4 gives an 88×28 bitmap.
    strokePaint.getTextBounds(text, 0, strokeView.length(), bounds)
    strokePaint.textAlign = Paint.Align.CENTER
    strokePaint.style = Paint.Style.STROKE
    strokePaint.strokeWidth = 0f
    strokePaint.color = Color.BLACK

    // Now, create a bitmap on a canvas and use that as a marker
    val bitmap = Bitmap.createBitmap(
        bounds.width() + padding * 2,
        bounds.height() + padding * 2,
        Bitmap.Config.ARGB_8888
    )
    val fillPaint = fillView.paint
    fillPaint.getTextBounds(text, 0, fillView.length(), bounds)
    fillPaint.textAlign = Paint.Align.CENTER
    fillPaint.color = Color.WHITE

    val canvas = Canvas(bitmap)
    // x is the bitmap's centre, matching Align.CENTER, and the baseline sits padding pixels above
    // the bottom edge. The stroke is drawn first so the white fill covers it.
    canvas.drawText(text, (canvas.width / 2).toFloat(), (canvas.height - padding).toFloat(), strokePaint)
    canvas.drawText(text, (canvas.width / 2).toFloat(), (canvas.height - padding).toFloat(), fillPaint)

    val markerOptions = MarkerOptions().position(location)
        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        .anchor(0.5f, 1f)
    return addMarker(markerOptions).apply { title = "" }
}
