/*
 * View click callback that simply finishes the take-photos screen it holds.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class FinishActivityAction(private val activity: TakePhotosV2Activity) : ((View) -> Unit) {
    override fun invoke(view: View) {
        activity.finish()
    }
}
