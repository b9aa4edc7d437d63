/*
 * Handles any event, whatever its content, by closing the Flutter screen through the activity's
 * navigator and then finishing the activity.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class CloseScreenHandler(
    private val activity: TakePhotosV2Activity
) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        activity.flutterNavigator.closeFlutterScreen(activity)
        activity.finish()
    }
}
