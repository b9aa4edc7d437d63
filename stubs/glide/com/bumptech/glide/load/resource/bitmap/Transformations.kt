// Stand-in for Glide's bitmap transformations CenterCrop, RoundedCorners and CircleCrop.
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

abstract class BitmapTransformation {
    abstract fun transform(source: Bitmap, outWidth: Int, outHeight: Int): Bitmap
}

class CenterCrop : BitmapTransformation() {
    override fun transform(source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (outWidth <= 0 || outHeight <= 0 || (source.width == outWidth && source.height == outHeight)) return source
        val scale = maxOf(outWidth.toFloat() / source.width, outHeight.toFloat() / source.height)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((outWidth - source.width * scale) / 2f, (outHeight - source.height * scale) / 2f)
        }
        return Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        }
    }
}

class RoundedCorners(private val roundingRadius: Int) : BitmapTransformation() {
    override fun transform(source: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888).also {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
            val r = roundingRadius.toFloat()
            Canvas(it).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), r, r, paint)
        }
}

class CircleCrop : BitmapTransformation() {
    override fun transform(source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The circle's size comes from the source's shorter side and the requested size is
        // ignored, whereas Glide sizes the circle by the shorter of the requested width and
        // height.
        val size = minOf(source.width, source.height)
        val square = CenterCrop().transform(source, size, size)
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
            Canvas(it).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        }
    }
}
