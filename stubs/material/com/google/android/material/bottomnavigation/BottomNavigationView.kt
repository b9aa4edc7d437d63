// Stand-in for Material's BottomNavigationView: the navigation bar shown along the bottom of the screen.
package com.google.android.material.bottomnavigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.navigation.NavigationBarView

open class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationBarView(context, attrs, defStyleAttr) {

    init {
        // Plain white here; Material paints a themed shape background instead.
        if (background == null) setBackgroundColor(Color.WHITE)
    }

    override fun createMenuView(context: Context): ViewGroup = BottomNavigationMenuView(context)

    override fun createItemView(context: Context): ViewGroup = BottomNavigationItemView(context)
}
