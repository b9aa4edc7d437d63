/*
 * Calls finishAffinity on the main activity whichever dialog button was pressed, closing it and
 * the activities below it in its task.
 */
package unnamed

import android.content.DialogInterface
import xyz.be.driver.ui.MainActivity

internal class FinishAffinityClickListener(
    private val activity: MainActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finishAffinity()
    }
}
