/*
 * A Runnable that switches on type. Only type 3 acts, and it dismisses the dialog even after state
 * is saved.
 */
package unnamed

import androidx.fragment.app.DialogFragment

/**
 * type 3 dismisses the target dialog.
 */
internal class TaskRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            3 -> (target as DialogFragment).dismissAllowingStateLoss()
        }
    }
}
