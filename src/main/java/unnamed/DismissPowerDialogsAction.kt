package unnamed

import xyz.be.common.extension.sendResetBroadcast
import xyz.be.driver.ui.power.PowerDialogFragment

class DismissPowerDialogsAction(
    private val fragment: PowerDialogFragment,
): () -> Unit {

    override fun invoke() {
        if (!fragment.faceRecognizeInProgress)
            try {
                fragment.destinationInformDialog?.dismiss()
                fragment.requestFaceRecognizeDialog?.dismiss()
                fragment.faceFailedDialog?.dismiss()

                fragment.dismissAllowingStateLoss()
            } catch (ex: IllegalStateException) {
                // If any dismiss throws IllegalStateException, the remaining dismisses are skipped
                // and a reset broadcast is sent from the host activity, if one is attached.
                fragment.activity?.sendResetBroadcast()
            }
    }
}
