/*
 * Android helpers that convert between dp and px using densityDpi / 160, read dimension resources,
 * and read the default display's size as a (width, height) pair.
 */
@file:JvmName("ResourceExtKt")

package xyz.be.common.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import androidx.annotation.DimenRes

fun Context.convertDpToPixel(dp: Float): Float {
    // At 480 dpi the factor is 3, so 10 dp gives 30 px.
    return dp * (this.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun Context.convertPixelsToDp(px: Float): Float {
    return px / (this.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun Context.getDimension(@DimenRes id: Int): Float {
    return this.resources.getDimension(id)
}

fun Activity.getSizeScreen(): Pair<Int, Int> {
    val displayMetrics = DisplayMetrics()
    this.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val height: Int = displayMetrics.heightPixels
    val width: Int = displayMetrics.widthPixels
    return Pair(width, height)
}

/**
 * toInt truncates, so 1.5 px becomes 1.
 */
fun dp2px(context: Context, dp: Int): Int = context.convertDpToPixel(dp.toFloat()).toInt()
