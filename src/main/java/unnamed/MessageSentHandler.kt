/*
 * Shows a message-sent snackbar for three seconds when the event carries BaseData that has not
 * been handled yet. The content itself is not used.
 */
package unnamed

import xyz.be.common.extension.showSnackbar
import xyz.be.common.utils.Event
import xyz.be.driver.R
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.BaseData

class MessageSentHandler(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // The cast assumes an Event; any other input throws.
        @Suppress("UNCHECKED_CAST")
        val baseData = (event as Event<BaseData>).getContentIfNotHandled()
        baseData?.let {
            val message = fragment.getString(R.string.message_sent)
            fragment.showSnackbar(message, 3000)
        }
    }
}
