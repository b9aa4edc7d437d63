/*
 * Shows the profile screen's QR code progress indicator while loading is true and hides it
 * otherwise, using the beVisible and beGone extensions.
 */
package unnamed

import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.driver.ui.account.ProfileDetailActivity

class ProfileQrProgressLambda(private val activity: ProfileDetailActivity) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        with(activity) {
            if (isLoading) uiContent.progressQRCode.beVisible() else uiContent.progressQRCode.beGone()
        }
    }
}
