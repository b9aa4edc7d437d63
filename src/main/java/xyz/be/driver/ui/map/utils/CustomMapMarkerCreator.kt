/*
 * Draws text into a bitmap and adds it to the map as a marker icon. The text is painted twice at
 * the same spot, a thin black stroke and then white over it, on a bitmap sized from the measured
 * text plus padding.
 */
package xyz.be.driver.ui.map.utils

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

fun GoogleMap.addTextMarkerToMap(
    context: Context,
    location: LatLng,
    text: String,
    padding: Int,
    fontSize: Int
): Marker? {
    // Create a TextView to draw the text
    val textView = TextView(context)
    textView.text = text
    // TextView takes this size in sp, so the pixel size scales with the device's font settings.
    textView.textSize = fontSize.toFloat()

    val textViewOuter = TextView(context)
    textViewOuter.text = text
    textViewOuter.textSize = fontSize.toFloat()

    val bounds = Rect()

    // Create a Paint object to set the text style
    val paint = textView.paint
    paint.getTextBounds(text, 0, textView.length(), bounds)
    paint.textAlign = Paint.Align.CENTER
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 0.0f
    paint.color = Color.BLACK

    val conf = Bitmap.Config.ARGB_8888
    // Size is the text bounds plus padding on each side, e.g. 40×14 px text with padding 4 gives a
    // 48×22 bitmap.
    val bmp = Bitmap.createBitmap(bounds.width() + padding * 2, bounds.height() + padding * 2, conf)

    // Create a Paint object to set the text style
    val paintOuter = textViewOuter.paint
    paintOuter.getTextBounds(text, 0, textViewOuter.length(), bounds)
    paintOuter.textAlign = Paint.Align.CENTER
    paintOuter.color = Color.WHITE


    val canvas = Canvas(bmp)
    // The baseline sits padding pixels above the bottom, and CENTER alignment centres the text on
    // the x given.
    canvas.drawText(text, (canvas.width / 2).toFloat(), (canvas.height - padding).toFloat(), paint)
    canvas.drawText(
        text,
        (canvas.width / 2).toFloat(),
        (canvas.height - padding).toFloat(),
        paintOuter
    )

    val markerOptions = MarkerOptions()
        .position(location)
        .icon(BitmapDescriptorFactory.fromBitmap(bmp))
        .anchor(0.5f, 1.0f)

    // addMarker can return null; a returned marker gets an empty title.
    return addMarker(markerOptions)?.also {
        it.title = ""
    }
}
