/*
 * A click listener whose target type chooses its behaviour. Type 0 shows or hides the out-of-stock
 * list of a modify-order binding and swaps the arrow icon to match. Any other type dismisses a
 * good review dialog, but only while it is showing.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import xyz.be.common.R
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.driver.databinding.ActivityModifyOrderBinding
import xyz.be.driver.ui.main_dialog.GoodReviewDialog

class TargetClickListener(private val target: Any, private val targetType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(targetType) {
            0 -> {
                // The cast throws if the target is not this binding; after it, a smart cast lets
                // target be used as one.
                target as ActivityModifyOrderBinding
                // A visible list is hidden with a down arrow, and a hidden list is shown with an
                // up arrow.
                if (target.recyclerOutOfStock.isVisible) {
                    target.recyclerOutOfStock.beGone()
                    target.imgExpanded.setImageResource(R.drawable.ic_down)
                } else {
                    target.recyclerOutOfStock.beVisible()
                    target.imgExpanded.setImageResource(R.drawable.ic_up)
                }
            }
            else -> {
                // Every type other than 0 must pass a GoodReviewDialog, or this cast throws.
                target as GoodReviewDialog
                if (target.dialog?.isShowing == true)
                    target.dismissAllowingStateLoss()
            }
        }
    }
}
