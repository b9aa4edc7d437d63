/*
 * Shows a received QR bitmap in the profile screen's image view, or hides that view when the
 * bitmap is null.
 */
package unnamed

import android.graphics.Bitmap
import xyz.be.common.extension.beGone
import xyz.be.driver.ui.account.ProfileDetailActivity

class ShowQrBitmapCallback(val activity: ProfileDetailActivity) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap == null) {
            activity.uiContent.ivQRCode.beGone()
        } else {
            activity.uiContent.ivQRCode.setImageBitmap(bitmap)
        }
    }
}
