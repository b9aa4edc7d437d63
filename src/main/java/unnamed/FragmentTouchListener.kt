/*
 * Relays each touch to the dialog's host activity when one is attached; returning false leaves the
 * event unconsumed by this listener.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import xyz.be.new_core_ui.components.snackbar.CustomSnackBarDialog

class FragmentTouchListener(
    val fragment: CustomSnackBarDialog,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        fragment.activity?.dispatchTouchEvent(event)
        return false
    }
}
