// Stand-in for Material's ExtendedFloatingActionButton: a raised button with a label that can be shrunk to its icon.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class ExtendedFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Button(context, attrs, defStyleAttr) {

    private var label: CharSequence? = null

    var isExtended: Boolean = true
        private set

    init {
        elevation = 6f * resources.displayMetrics.density
    }

    fun extend() {
        if (isExtended) return
        isExtended = true
        text = label
    }

    fun shrink() {
        if (!isExtended) return
        isExtended = false
        label = text
        // Clears the text at once, whereas Material animates the shrink.
        text = null
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
