/*
 * One click listener that branches on an integer kind to serve four unrelated targets, casting the
 * stored target to the type that kind expects. Kind 0 runs an error dialog's ok callback and
 * dismisses it. Kind 1 lowers an item's quantity or asks to delete the item. Kind 2 toggles a
 * receipt's out-of-stock list. Any other kind runs a pickup dialog's ok callback and dismisses it.
 * The caller must pair kind and target correctly, or the cast throws ClassCastException.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityReceiptBinding
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.driver.ui.inride.ChangePickUpDialog

public class ClickHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    public override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val it = target as ErrorDialogV2
                // The callback is optional, and the dialog is dismissed whether or not it is set.
                it.okCallback?.invoke()
                it.dismiss()
            }
            1 -> {
                val it = target as ItemDetailActivity
                // Quantity never drops below 1 here. At 2 it becomes 1, and both the quantity and
                // the recomputed total are redrawn. At 1 the tap offers deletion instead, but only
                // in edit mode.
                if (it.viewModel.itemQuantity > 1) {
                    it.viewModel.itemQuantity -= 1
                    it.binding.tvQuantity.text = it.viewModel.itemQuantity.toString()
                    it.binding.tvTotalPrice.text = it.viewModel.updateItemPrice().formatCurrencyValue()
                } else if (it.viewModel.editMode) {
                    // If the item details are not loaded, no dialog is shown.
                    val fooDetail = it.viewModel.foodItemDetail.value ?: return
                    // The dialog is kept on the activity and gets two actions: EmptyDialogAction,
                    // and a DeleteFoodItemAction bound to this activity and item.
                    it.dialog =
                        ConfirmationDialog.getInstanceAndShow(
                            it, String.format(
                                it.getString(R.string.confirm_delete_item),
                                fooDetail.itemName
                            ), null, null, null, null,
                            it.getString(xyz.be.common.R.string.confirm), null,
                            EmptyDialogAction, DeleteFoodItemAction(it, fooDetail), false, null
                        )
                }
            }
            2 -> {
                val it = target as ActivityReceiptBinding
                val recyclerView = it.recyclerOutOfStock
                // The list's current visibility decides which way to toggle. The arrow follows it,
                // showing down when collapsed and up when expanded.
                if (recyclerView.visibility == View.VISIBLE) {
                    recyclerView.beGone()
                    it.imgExpanded.setImageResource(xyz.be.common.R.drawable.ic_down)
                } else {
                    recyclerView.beVisible()
                    it.imgExpanded.setImageResource(xyz.be.common.R.drawable.ic_up)
                }
            }
            else -> {
                val it = target as ChangePickUpDialog
                it.okCallBack?.invoke()
                it.dismiss()
            }
        }
    }

}
