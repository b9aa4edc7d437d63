/*
 * Shows a dialog fragment built from a fixed layout, with show and dismiss helpers that tolerate
 * fragment manager state. show looks up any earlier instance under the class-name tag, passes it
 * to remove, then shows this one under that same tag. As a result, repeated calls replace the
 * earlier instance rather than stacking copies.
 */
package xyz.be.driver.ui.home.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogBeforeEndTripHomeDispatchBinding

class BeforeEndHomeDispatchTripDialog : SharedDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogBeforeEndTripHomeDispatchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dismisses only when the dialog exists and is showing; dismissAllowingStateLoss still works
     * after the host's state has been saved.
     */
    fun safeDismiss() {
        if (dialog != null && dialog!!.isShowing) {
            dismissAllowingStateLoss()
        }
    }

    fun show(manager: FragmentManager) {
        // Nothing happens once the manager is destroyed.
        if (!manager.isDestroyed) {
            val locationDialog: BeforeEndHomeDispatchTripDialog? =
                manager.findFragmentByTag(BeforeEndHomeDispatchTripDialog::class.java.name) as? BeforeEndHomeDispatchTripDialog
            if (locationDialog != null) {
                manager.remove(locationDialog)
            }
            show(manager, BeforeEndHomeDispatchTripDialog::class.java.name)
        }
    }

    companion object {
        fun newInstance(): BeforeEndHomeDispatchTripDialog {
            return BeforeEndHomeDispatchTripDialog()
        }
    }
}
