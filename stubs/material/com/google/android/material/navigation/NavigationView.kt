// Stand-in for Material's NavigationView: the drawer panel, a FrameLayout holding its header and content.
package com.google.android.material.navigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

open class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        if (background == null) setBackgroundColor(Color.WHITE)
    }
}
