/*
 * Fills the food order info screen from customer information: the restaurant reminder and receipt
 * note, the edit-order link, and the amount the driver pays.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment
import xyz.be.model.CustomerInformation
import xyz.be.model.food.RestaurantClassification

class FoodOrderInfoUpdater(
    private val fragment: FoodOrderInfoFragment
) : Function1<CustomerInformation, Unit> {
    override fun invoke(item: CustomerInformation) {
        // With no restaurant data, the reminder dialog and the note are skipped, and the note
        // keeps its previous text.
        item.restaurantData?.run {
            // An empty reminder shows no dialog. Otherwise the dialog goes to the child fragment
            // manager with an empty tag.
            if (messageReminder.isNotEmpty()) {
                ConfirmationDialogFragment().setMessage(
                    messageReminder
                ).setPositiveText(fragment.getString(xyz.be.common.R.string.ok))
                    .show(fragment.childFragmentManager, "")
            }
            fragment.binding.tvNote.text =
                fragment.getString(
                    if (restaurantClassificationId ==
                        RestaurantClassification.PARTNER
                    ) {
                        xyz.be.driver.R.string.recepit_note_for_partner
                    } else {
                        xyz.be.driver.R.string.recepit_note_for_non_partner
                    }
                )
        }

        // A null modification flag counts as false and hides the link.
        fragment.binding.tvEditOrder.visibility =
            if (item.isEnableOrderModification ?: false) View.VISIBLE else View.GONE

        fragment.binding.tvCOD.visibility = View.GONE
        // Missing fare information gives 0.0, so the total shows as zero rather than staying
        // blank.
        val totalPrice = item.fareInformation?.driverPays ?: 0.0
        fragment.binding.tvTotalPrice.text = totalPrice.formatCurrencyValue()
    }
}
