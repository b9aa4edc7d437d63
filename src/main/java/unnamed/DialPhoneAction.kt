/*
 * Opens the phone dialer with the number already filled in. Nothing happens for an empty number,
 * and ACTION_DIAL only shows the number without placing the call.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import xyz.be.driver.ui.MainActivity

class DialPhoneAction(
    private val activity: MainActivity,
    private val phoneNumber: String
) : () -> Unit {
    override fun invoke() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null)
            )

            activity.startActivity(intent)
        }
    }
}
