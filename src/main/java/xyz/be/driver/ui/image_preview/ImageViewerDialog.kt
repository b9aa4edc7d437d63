/*
 * Shows a full-height bottom sheet with a ViewPager of image URLs, opened at the given page.
 * newInstance stores the list and position in arguments, and the lazy adapter and position read
 * them back. onCreateDialog builds the binding, sizes the root to the screen height and wires the
 * pager and buttons. onStart sets the peek height to that same height, and hiding the sheet
 * dismisses the dialog.
 */
package xyz.be.driver.ui.image_preview

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.DismissImageViewerClick
import unnamed.ImageViewerNextClick
import unnamed.ImageViewerPrevClick
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.DialogImageViewerBinding

/**
 * Shows the given photos full screen, one page each, starting at the given position.
 */
class ImageViewerDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * The list is copied to an ArrayList because a Bundle stores string lists as ArrayList.
         */
        fun newInstance(list: List<String>, position: Int = 0) = ImageViewerDialog().apply {
            arguments = bundleOf("itemList" to ArrayList(list), "position" to position)
        }
    }

    private var binding: DialogImageViewerBinding? = null
    private var behavior: BottomSheetBehavior<View>? = null
    private val position by lazy { arguments?.getInt("position") ?: 0 }
    private val adapter by lazy {
        ImageViewerAdapter().apply {
            // With no list argument the adapter starts empty.
            setListData(arguments?.getStringArrayList("itemList") ?: listOf())
        }
    }
    /**
     * Dragging the sheet until it is hidden dismisses the whole dialog instead of leaving an empty
     * window.
     */
    private val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }
    /**
     * The bottom of the window's visible frame, or the system display height when no activity is
     * attached.
     */
    private val screenHeight by lazy {
        activity?.let { screenHeight(it) } ?: Resources.getSystem().displayMetrics.heightPixels
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val bindingView = DialogImageViewerBinding.inflate(layoutInflater)
        // Assigned before bindingView runs, because handleShowLeftRightButton returns early while
        // binding is null.
        binding = bindingView
        bindingView(bindingView)
        dialog.setContentView(bindingView.root)
        // The sheet behavior belongs to the root's parent container, not to the inflated root
        // itself.
        behavior = BottomSheetBehavior.from(bindingView.root.parent as View).apply { setBottomSheetCallback(callback) }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Setting the peek height to the full screen height makes the sheet open fully instead of
        // half way.
        behavior?.peekHeight = screenHeight
    }

    private fun bindingView(dialogBinding: DialogImageViewerBinding) {
        dialogBinding.rootImageViewerDialog.also {
            val params = it.layoutParams
            params.height = screenHeight
            it.layoutParams = params
        }
        dialogBinding.vpImageViewerDialog.adapter = adapter
        // Set after the adapter, so the pager has pages to move to.
        dialogBinding.vpImageViewerDialog.currentItem = position
        handleShowLeftRightButton(position)

        dialogBinding.btnCloseImageViewerDialog.setSafeOnClickListener(onSafeClick = DismissImageViewerClick(this))
        val adapterSize = adapter.getCount()
        // With 0 or 1 image, both arrows are hidden and no page listener is added, overriding
        // whatever the call above showed.
        if (adapterSize <= 1) {
            dialogBinding.btnLeft.beGone()
            dialogBinding.btnRight.beGone()
            return
        }
        dialogBinding.btnLeft.setSafeOnClickListener(onSafeClick = ImageViewerPrevClick(dialogBinding))
        dialogBinding.btnRight.setSafeOnClickListener(onSafeClick = ImageViewerNextClick(dialogBinding, adapterSize))
        // Swipes as well as arrow taps select pages, so both keep the arrows in step.
        dialogBinding.vpImageViewerDialog.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                handleShowLeftRightButton(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    private fun screenHeight(activity: Activity): Int {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.bottom
    }

    /**
     * For example, with 3 images, position 0 shows only the right arrow, 1 shows both and 2 shows
     * only the left arrow.
     */
    private fun handleShowLeftRightButton(position: Int) {
        val dialogBinding = binding ?: return
        if (position == adapter.getCount() - 1) {
            dialogBinding.btnLeft.beVisible()
            dialogBinding.btnRight.beGone()
        } else if (position == 0) {
            dialogBinding.btnLeft.beGone()
            dialogBinding.btnRight.beVisible()
        } else {
            dialogBinding.btnLeft.beVisible()
            dialogBinding.btnRight.beVisible()
        }
    }
}
