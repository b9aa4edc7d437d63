/*
 * Callback that passes the requesting flag to the loading dialog helper of the multi-service
 * request activity.
 */
package unnamed

import xyz.be.common.extension.showLoadingDialog
import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity

class RequestLoadingDialogAction(val activity: RequestMultiServiceActivity) : (Boolean) -> Unit {
    override fun invoke(isRequesting: Boolean) {
        activity.showLoadingDialog(isRequesting)
    }
}
