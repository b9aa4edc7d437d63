/*
 * One click listener whose kind selects one of four actions across unrelated screens. The target
 * is cast to whatever type that kind expects.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.UpdateAppDialog
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity
import xyz.be.driver.ui.main_dialog.ReminderTurnOffFakeGPSDialog

class DialogClickListener5(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0, 1 and 2 match exactly. Any other value takes the fake-GPS reminder branch, and
        // a target of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                target as UpdateAppDialog
                target.dismiss()
            }
            1 -> {
                target as ItemDeleteAccountViewHolder
                // Reports the holder's adapter position at click time to its selection callback.
                target.onItemSelected.invoke(target.adapterPosition)
            }
            2 -> {
                target as CancelRideWithPhotoActivity
                target.finish()
            }
            else -> {
                target as ReminderTurnOffFakeGPSDialog
                // The callback is optional; the dialog is dismissed whether or not one is set.
                target.okCallBack?.invoke()
                target.dismiss()
            }
        }
    }
}
