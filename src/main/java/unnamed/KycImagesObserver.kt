/*
 * Loads the two KYC image URLs into the front and back image views; when getContentIfNotHandled
 * returns null, nothing is loaded.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.driver.ui.kyc.KYCActivity
import xyz.be.model.KYC

internal class KycImagesObserver(
    private val activity: KYCActivity
) : Observer<xyz.be.common.utils.Event<KYC?>> {

    override fun onChanged(imageUrl: xyz.be.common.utils.Event<KYC?>) {
        imageUrl.getContentIfNotHandled()?.let {
            activity.setImageFromUrl(activity.binding.imgFront, it.frontIdCardUrl)
            activity.setImageFromUrl(activity.binding.imgBack, it.faceUrl)
        }
    }
}
