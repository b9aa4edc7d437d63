/*
 * Passes each canceled request id on to the activity's internal cancel handling.
 */
package unnamed

import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity

class RequestCanceledHandler(
  private val activity: RequestMultiServiceActivity
) : (String) -> Unit {
  override fun invoke(requestId: String) {
    activity.onRequestCanceledInternal(requestId)
  }
}
