/*
 * Bottom sheet dialog base that, after the first layout pass, forces the sheet fully open and
 * stops it from collapsing or being hidden.
 */
package xyz.be.common.base

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import xyz.be.common.R

abstract class ExpandedBottomSheetDialogFragment: BaseBottomSheetDialogFragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once laid out, open the sheet fully expanded and keep it from collapsing or hiding
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this setup run once, not on every later
                // layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (dialog as? BottomSheetDialog)?.findViewById<View?>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    (bottomSheet as? FrameLayout)?.let {
                        // This step runs only if the dialog is a BottomSheetDialog and its sheet
                        // container is a FrameLayout; otherwise the sheet keeps its default
                        // behavior.
                        BottomSheetBehavior.from(it).apply {
                            skipCollapsed = true
                            state = BottomSheetBehavior.STATE_EXPANDED
                            isHideable = false
                            // The peek height equals the laid-out sheet height, so even a
                            // collapsed state would show the whole sheet.
                            peekHeight = bottomSheet.height
                        }
                    }
                }
            }
        })
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
