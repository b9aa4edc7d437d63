/*
 * Click handler that opens the KYC activity's image preview with argument 1.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.kyc.KYCActivity

class PreviewImageClickListener(private val activity: KYCActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.previewImage(1)
    }
}
