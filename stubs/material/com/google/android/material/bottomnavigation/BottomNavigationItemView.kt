// Stand-in for Material's BottomNavigationItemView: one menu item, its icon above its label.
package com.google.android.material.bottomnavigation

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

class BottomNavigationItemView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
    }
}
