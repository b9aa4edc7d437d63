// Stand-in for Material's BottomSheetDialog: a full-window dialog whose content sits in a bottom sheet (id design_bottom_sheet) driven by a BottomSheetBehavior; a tap outside cancels it.
package com.google.android.material.bottomsheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R

open class BottomSheetDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = 0
) : ComponentDialog(context, theme) {

    private val coordinator = CoordinatorLayout(context)
    private val sheet = FrameLayout(context).apply { id = R.id.design_bottom_sheet }

    /**
     * It stays non-hideable until setCancelable is called, so a new dialog cannot be swiped away;
     * Material's dialog makes the sheet hideable whenever the dialog is cancelable, as it is by
     * default.
     */
    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior()

    /**
     * Nothing here reads it, so a cancel closes the dialog at once; in Material, true slides the
     * sheet down before dismissing.
     */
    var dismissWithAnimation: Boolean = false

    private var cancelableOutside = true

    init {
        val touchOutside = View(context).apply {
            setOnClickListener { if (cancelableOutside && isShowing) cancel() }
        }
        coordinator.addView(touchOutside, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.behavior = behavior
        coordinator.addView(sheet, params)
        if (sheet.background == null) sheet.setBackgroundColor(Color.WHITE)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, sheet, false))
    }

    override fun setContentView(view: View) {
        sheet.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        val lp = view.layoutParams
        sheet.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT))
        super.setContentView(coordinator)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        view.layoutParams = params
        setContentView(view)
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        cancelableOutside = cancel
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        behavior.isHideable = flag
        if (!flag) cancelableOutside = false
    }

    override fun onStart() {
        super.onStart()
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
