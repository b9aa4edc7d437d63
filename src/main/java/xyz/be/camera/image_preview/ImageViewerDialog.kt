/*
 * Shows a list of image strings as a screen-height, swipeable bottom sheet that starts at a chosen
 * page. newInstance stores the list and start index in arguments. onCreateDialog binds the layout,
 * sets up the pager and buttons, and attaches a callback that dismisses the fragment once the
 * sheet is hidden. onStart then sets the peek height to the screen height. The left and right
 * buttons step one page at a time and hide themselves at the ends.
 */
package xyz.be.camera.image_preview

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import xyz.be.camera.R
import xyz.be.camera.databinding.DialogImageViewerBinding
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.utils.setSafeOnClickListener

class ImageViewerDialog : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(list: List<String>, position: Int = 0) = ImageViewerDialog().apply {
            // These keys must match the ones read by position and adapter below.
            arguments = bundleOf("itemList" to list, "position" to position)
        }
    }

    private var binding: DialogImageViewerBinding? = null
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Read lazily, after arguments are set, and missing arguments give page 0.
     */
    private val position by lazy { arguments?.getInt("position") ?: 0 }
    /**
     * Built once on first use from the argument list, and an absent list gives an adapter with
     * count 0.
     */
    private val adapter by lazy {
        ImageViewerAdapter().apply {
            setListData(arguments?.getStringArrayList("itemList") ?: listOf())
        }
    }
    private val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging the sheet fully down hides it, and dismissing here closes the fragment with
            // it.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }
    private val screenHeight by lazy {
        // Uses the bottom edge of the activity window's visible frame, and falls back to the full
        // display height without an activity.
        activity?.let { screenHeight(it) } ?: Resources.getSystem().displayMetrics.heightPixels
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val bindingView = DataBindingUtil.bind<DialogImageViewerBinding>(
            View.inflate(context, R.layout.dialog_image_viewer, null)
        )
        // Assigned before bindingView runs, because handleShowLeftRightButton returns early while
        // this field is null.
        binding = bindingView
        // If binding fails, the dialog gets no content and behavior stays null, so onStart skips
        // the peek height.
        if (bindingView != null) {
            bindingView(bindingView)
            dialog.setContentView(bindingView.root)

            // After setContentView, the root sits inside the sheet container, and that container's
            // behavior controls dragging and hiding.
            val parentBehavior = BottomSheetBehavior.from(bindingView.root.parent as View)
            parentBehavior.setBottomSheetCallback(callback)

            behavior = parentBehavior
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // A peek height equal to the screen height makes even the collapsed sheet that tall.
        behavior?.peekHeight = screenHeight
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindingView(dialogBinding: DialogImageViewerBinding) {
        dialogBinding.rootImageViewerDialog.also {
            val params = it.layoutParams
            params.height = screenHeight
            it.layoutParams = params
        }
        dialogBinding.vpImageViewerDialog.adapter = adapter
        // Set after the adapter so the pager has pages to select.
        dialogBinding.vpImageViewerDialog.currentItem = position
        // handle show button next and prev
        handleShowLeftRightButton(position)

        dialogBinding.btnCloseImageViewerDialog.setSafeOnClickListener { dismiss() }
        val adapterSize = adapter.count
        // With zero or one image there is nothing to step to, so both buttons are hidden and no
        // page listener is added.
        if (adapterSize <= 1) {
            dialogBinding.btnLeft.beGone()
            dialogBinding.btnRight.beGone()
            return
        }

        dialogBinding.btnLeft.setSafeOnClickListener {
            // At page 0 the index becomes -1 and the tap does nothing.
            val index = dialogBinding.vpImageViewerDialog.currentItem - 1
            if (index >= 0) {
                dialogBinding.vpImageViewerDialog.currentItem = index
            }
        }

        dialogBinding.btnRight.setSafeOnClickListener {
            val index = dialogBinding.vpImageViewerDialog.currentItem + 1
            // Bounded by the count captured at bind time, so on the last page the tap does
            // nothing.
            if (index < adapterSize) {
                dialogBinding.vpImageViewerDialog.currentItem = index
            }
        }

        dialogBinding.vpImageViewerDialog.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            // This fires for both swipes and button taps, since both change the current item.
            override fun onPageSelected(position: Int) {
                handleShowLeftRightButton(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    private fun screenHeight(activity: Activity): Int {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // Only the bottom coordinate is used, so the height is measured from the top of the
        // screen.
        return rect.bottom
    }

    private fun handleShowLeftRightButton(position: Int) {
        val dialogBinding = binding ?: return

        // This is checked before position 0, so a single image takes this branch first and
        // bindingView then hides both buttons. Example: with 3 images, page 1 shows both buttons
        // and page 2 hides the right one.
        if (position == adapter.count - 1) {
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
