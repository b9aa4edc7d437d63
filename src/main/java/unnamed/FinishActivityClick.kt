/*
 * Click handler that finishes the KYC activity, whatever view was clicked.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.kyc.KYCActivity

class FinishActivityClick(private val activity: KYCActivity) : (View) -> Unit {
  override fun invoke(view: View) {
    activity.finish()
  }
}
