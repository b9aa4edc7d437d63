/*
 * Click handler that sends the receipt screen to chat, ignoring the clicked view.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity

class ReceiptChatClickAction(private val activity: ReceiptActivity) : (View) -> Unit {
  override fun invoke(view: View) {
    activity.navigateToChat()
  }
}
