// Stand-in for Material's NavigationBarView: a row of items built from a menu resource (app:menu); tapping one selects it.
package com.google.android.material.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

abstract class NavigationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val menu: Menu = PopupMenu(context, this).menu

    val menuView: ViewGroup = createMenuView(context)

    private var listener: OnItemSelectedListener? = null

    var selectedItemId: Int = 0
        set(value) {
            val item = menu.findItem(value) ?: return
            // Selecting the current item again returns here without calling the listener, whereas
            // Material calls its reselected listener, or this listener when none is set.
            if (field == value) return
            if (listener?.onNavigationItemSelected(item) == false) return
            field = value
            refreshItems()
        }

    init {
        var menuRes = 0
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(i) == "menu") menuRes = attrs.getAttributeResourceValue(i, 0)
            }
        }
        addView(menuView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Items come only from app:menu at construction, and later changes to menu never reach
        // menuView, whereas Material's bar updates to follow its menu.
        if (menuRes != 0) {
            MenuInflater(context).inflate(menuRes, menu)
            buildItems()
        }
    }

    internal abstract fun createMenuView(context: Context): ViewGroup

    internal abstract fun createItemView(context: Context): ViewGroup

    private fun buildItems() {
        menuView.removeAllViews()
        val density = resources.displayMetrics.density
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            val itemView = createItemView(context)
            itemView.id = item.itemId
            itemView.addView(ImageView(context).apply {
                setImageDrawable(item.icon)
            }, LinearLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt()).apply { gravity = Gravity.CENTER_HORIZONTAL })
            itemView.addView(TextView(context).apply {
                text = item.title
                textSize = 12f
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
            itemView.setOnClickListener { selectedItemId = item.itemId }
            menuView.addView(itemView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        if (menu.size() > 0) {
            selectedItemId = menu.getItem(0).itemId
        }
        refreshItems()
    }

    private fun refreshItems() {
        for (index in 0 until minOf(menu.size(), menuView.childCount)) {
            val item = menu.getItem(index)
            val selected = item.itemId == selectedItemId
            item.isChecked = selected
            val itemView = menuView.getChildAt(index) as ViewGroup
            itemView.isSelected = selected
            val tint = if (selected) SELECTED_COLOR else Color.GRAY
            (itemView.getChildAt(0) as? ImageView)?.imageTintList = ColorStateList.valueOf(tint)
            (itemView.getChildAt(1) as? TextView)?.setTextColor(tint)
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun interface OnItemSelectedListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }

    private companion object {
        const val SELECTED_COLOR = 0xFF00A0E0.toInt()
    }
}
