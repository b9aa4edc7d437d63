/*
 * Shows a fixed layout with no arguments or listeners. show first removes a dialog already added
 * under the class name tag, and does nothing when the manager is destroyed.
 */
package xyz.be.driver.ui.home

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

    fun show(manager: FragmentManager) {
        if (!manager.isDestroyed) {
            val prev = manager.findFragmentByTag(BeforeEndHomeDispatchTripDialog::class.java.name)
            if (prev is BeforeEndHomeDispatchTripDialog) manager.remove(prev)
            show(manager, BeforeEndHomeDispatchTripDialog::class.java.name)
        }
    }

    fun safeDismiss(){
        // Dismisses only while the dialog is showing. It allows state loss so it can run after the
        // host has saved its state.
        if (dialog != null && dialog!!.isShowing) dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance() = BeforeEndHomeDispatchTripDialog()
    }
}
