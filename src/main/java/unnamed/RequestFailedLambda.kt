/*
 * String callback that passes the failure message to the activity's internal request-failed
 * handler through its accessor.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity

class RequestFailedLambda(val activity: RequestMultiServiceActivity) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(message: String) {
        RequestMultiServiceActivity.accessOnRequestFailedInternal(activity, message)
    }
}
