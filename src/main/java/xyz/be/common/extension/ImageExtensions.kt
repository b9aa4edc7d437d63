/*
 * Rasterizes drawables into ARGB_8888 bitmaps, with two variants that stamp centered text over the
 * image. Each function sizes a bitmap, stretches the drawable over it with setBounds and draws it
 * through a Canvas wrapping that bitmap. The text variants then draw a label in a bundled semibold
 * font. A null receiver yields a 1×1 bitmap instead of throwing, so callers always get a Bitmap
 * back.
 */
package xyz.be.common.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import xyz.be.common.R

fun Drawable?.vectorDrawableToBitmap(context: Context? = null, ratioExpected: Float? = null): Bitmap {
    return this?.let {
        // Without a context, the size is the intrinsic size scaled by ratioExpected, e.g. 24×48 at
        // 2.0 gives 48×96. A drawable with no intrinsic size reports -1, which makes createBitmap
        // throw IllegalArgumentException.
        var heightExpected = (it.intrinsicHeight * (ratioExpected ?: 1f)).toInt()
        var widthExpected = (it.intrinsicWidth * (ratioExpected ?: 1f)).toInt()
        // A context overrides both ratioExpected and the intrinsic size. The width becomes dp_30
        // in pixels and the height keeps the aspect ratio, so a 24×48 drawable with dp_30 at 90 px
        // becomes 90×180.
        context?.run {
            val ratio = (it.intrinsicWidth.toFloat()) / it.intrinsicHeight.toFloat()
            widthExpected = resources.getDimension(R.dimen.dp_30).toInt()
            heightExpected = (widthExpected / ratio).toInt()
        }
        val bitmap = Bitmap.createBitmap(
            widthExpected,
            heightExpected,
            Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).apply {
            // Bounds equal to the bitmap's size make the drawable stretch to fill it.
            it.setBounds(0, 0, width, height)
            it.draw(this)
        }
        bitmap
    } ?: let {
        // A blank 1×1 bitmap keeps the result non-null when the drawable is null.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}

fun Drawable?.vectorDrawableToBitmapWithText(
    context: Context,
    text: String,
    expectedSize: Int = 96,
    isTextWhite: Boolean = true,
    isTextSmall: Boolean = true
): Bitmap {
    return this?.let {
        // The bitmap is always square, and the drawable is stretched over it whatever its own
        // aspect ratio.
        val bitmap = Bitmap.createBitmap(
            expectedSize,
            expectedSize,
            Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).apply {
            it.setBounds(0, 0, width, height)
            it.draw(this)
            Paint().apply {
                // Text color
                color = if (isTextWhite) Color.WHITE else Color.parseColor("#102A41")
                isAntiAlias = true
                // Text alignment

                textAlign = Paint.Align.CENTER
                style = Paint.Style.FILL
                typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)
                textSize = if (isTextSmall) {
                    40.0f
                } else {
                    56.0f
                }
            }.run {
                // Center alignment places the text around x = expectedSize / 2. The baseline sits
                // at 3/5 of the height, raised 6 px for small text, so the default 96 gives 57.6
                // or 51.6.
                drawText(text, expectedSize / 2f, expectedSize * 3 / 5f + (if (isTextSmall) -6.0f else 0.0f), this)
            }
        }
        bitmap
    } ?: let {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}

fun Drawable?.vectorDeliveryToBitmapWithText(
    context: Context,
    text: String,
    isTextWhite: Boolean = true
): Bitmap {
    return this?.let {
        // Fixed 68×96 pixel canvas, independent of screen density and of the drawable's own size.
        val bitmap = Bitmap.createBitmap(68, 96, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            it.setBounds(0, 0, width, height)
            it.draw(this)
            Paint().apply {
                // Text color
                color = if (isTextWhite) Color.WHITE else Color.parseColor("#0F1E29")
                isAntiAlias = true
                // Text alignment

                textAlign = Paint.Align.CENTER
                style = Paint.Style.FILL
                typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)
                textSize = 32.0f
            }.run {
                // Text is centered at x 34 with its baseline at 44, four pixels above the vertical
                // middle.
                drawText(
                    text,
                    68 / 2f,
                    (96 / 2f) - 4f,
                    this
                )
            }
        }
        bitmap
    } ?: let {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
