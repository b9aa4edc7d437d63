package xyz.be.common.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.math.min

fun Bitmap.addWatermarkWithBackground(watermarkText: String): Bitmap {
    // Draws on a mutable copy, so the receiver bitmap is left unchanged. RGB_565 drops any alpha
    // channel.
    val mutableBitmap = this.copy(Bitmap.Config.RGB_565, true)
    // Text size scales with the shorter side, relative to a 960px reference
    val base = min(mutableBitmap.height, mutableBitmap.width) / 960.0f
    // For 1920x1080 the shorter side gives base 1080 / 960 = 1.125, so textSize is 47.25.
    val textSize = base * 42.0f
    val paddingTextBackground = 20.0f

    val canvas = Canvas(mutableBitmap)
    val textPaint = Paint()
    textPaint.apply {
        color = Color.WHITE
        this.textSize = textSize
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    val backgroundPaint = Paint()
    backgroundPaint.apply {
        color = Color.BLACK
        alpha = 120 // Set opacity for the background (0 - 255)
    }

    // Calculate background dimensions based on text size
    val watermarkTextArray = watermarkText.split("\n")
    val textHeight = textPaint.descent() - textPaint.ascent()
    val backgroundWidth = mutableBitmap.width.toFloat()
    // Padding stays a fixed 20px and does not scale. Two lines give 2 * textHeight + 40.
    val backgroundHeight = (watermarkTextArray.size * textHeight) + paddingTextBackground * 2 // Add some padding
    canvas.drawRect(
        0f,
        mutableBitmap.height.toFloat() - backgroundHeight,
        backgroundWidth,
        mutableBitmap.height.toFloat(),
        backgroundPaint
    ) // Draw background
    // The ascent is negative, so subtracting it puts the first baseline where the first line's top
    // sits one padding below the band's top.
    var currentHeight =
        mutableBitmap.height.toFloat() - backgroundHeight + paddingTextBackground - textPaint.ascent() // Starting y-coordinate for watermark text
    val x = mutableBitmap.width / 2f

    for (watermarkText in watermarkTextArray) {
        canvas.drawText(watermarkText, x, currentHeight, textPaint)
        currentHeight += textHeight
    }

    return mutableBitmap
}
