/*
 * Finishes the take-photo activity with the bypass-not-allowed result once per event whose content
 * has not been handled.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class BypassNotAllowedLambda(
    private val activity: TakePhotosV2Activity
) : (Event<Boolean>) -> Unit {

    override fun invoke(event: Event<Boolean>) {
        val content = event.getContentIfNotHandled()
        if (content != null) {
            activity.finishWithByPassNotAllowed()
        }
    }
}
