// Stand-in for Material's BottomNavigationMenuView: the row that holds one item view per menu item.
package com.google.android.material.bottomnavigation

import android.content.Context
import android.widget.LinearLayout

class BottomNavigationMenuView(context: Context) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
    }
}
