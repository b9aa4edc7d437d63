/*
 * When any BaseData arrives, switches the QR dialog to its paid state by showing the success group
 * and hiding the QR code layout.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.driver.ui.endride.QRCodeDialogFragment
import xyz.be.model.BaseData

public class QrPaymentSuccessObserver(
    private val fragment: QRCodeDialogFragment,
) : Observer<BaseData> {
    public override fun onChanged(data: BaseData) {
        fragment.binding.apply {
            groupPaidSuccess.beVisible()
            ctlQRCode.beGone()
        }
    }
}
