// Stand-in for Material's FloatingActionButton: an ImageButton on a round, raised background.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageButton

open class FloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageButton(context, attrs, defStyleAttr) {

    init {
        if (background == null || attrs?.getAttributeValue(ANDROID_NS, "background") == null) {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(backgroundTintList?.defaultColor ?: 0xFF00A0E0.toInt())
            }
        }
        elevation = 6f * resources.displayMetrics.density
    }

    fun show() {
        // Sets visibility at once, whereas Material animates showing and hiding.
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
