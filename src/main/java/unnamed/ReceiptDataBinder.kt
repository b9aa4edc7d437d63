/*
 * Binds receipt data into the receipt activity's views: the cash-on-delivery label and the
 * formatted total the driver pays.
 */
package unnamed

import androidx.core.view.isVisible
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.ui.be_food.ReceiptData
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity

class ReceiptDataBinder(
    private val activity: ReceiptActivity,
) : Function1<ReceiptData, Unit> {
    override operator fun invoke(receiptData: ReceiptData) {
        val cashOnDelivery = receiptData.isCOD ?: false
        activity.binding.tvCOD.isVisible = cashOnDelivery

        // A missing fare or driverPays is shown as a formatted 0.0, not left blank.
        val total = receiptData.fareInformation?.driverPays ?: 0.0

        activity.binding.tvTotalPrice.text = total.formatCurrencyValue()
    }
}
