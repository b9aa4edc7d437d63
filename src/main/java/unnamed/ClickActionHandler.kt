/*
 * One click listener is shared by four screens. The constructor's kind picks the branch, and
 * target must be that branch's type, or the cast throws ClassCastException.
 */
package unnamed

import android.view.View
import xyz.be.common.R
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.widget.ExtraFeeDialog
import xyz.be.driver.databinding.ActivityModifyOrderBinding
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.driver.ui.inride.FareBottomSheet

class ClickActionHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 runs the dialog's optional OK callback first and then dismisses the dialog.
            0 -> {
                val dialog = target as ExtraFeeDialog
                dialog.okCallback?.invoke()
                dialog.dismiss()
            }
            1 -> {
                val activity = target as ItemDetailActivity
                // Kind 1 raises the quantity in the view model. It then refreshes both the
                // quantity label and the total from updateItemPrice, so the screen matches the new
                // count.
                activity.viewModel.itemQuantity++
                activity.binding.tvQuantity.text = activity.viewModel.itemQuantity.toString()
                activity.binding.tvTotalPrice.text =
                    formatCurrencyValue(activity.viewModel.updateItemPrice())
            }
            2 -> {
                val binding = target as ActivityModifyOrderBinding
                // Kind 2 toggles the out-of-stock list. The arrow shows up while the list is
                // visible and down while it is hidden.
                if (binding.recyclerOutOfStock.visibility == View.VISIBLE) {
                    binding.recyclerOutOfStock.beGone()
                    binding.imgExpanded.setImageResource(R.drawable.ic_down)
                } else {
                    binding.recyclerOutOfStock.beVisible()
                    binding.imgExpanded.setImageResource(R.drawable.ic_up)
                }
            }
            else -> {
                // Any other kind, negatives included, is treated as a FareBottomSheet and closed.
                val fragment = target as FareBottomSheet
                fragment.dismiss()
            }
        }
    }
}
