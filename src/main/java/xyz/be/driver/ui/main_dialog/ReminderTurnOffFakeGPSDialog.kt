/*
 * Shows a fragment dialog built from its own layout, whose OK button runs a callback passed to
 * show. show first passes any copy registered under the class-name tag to the remove extension. It
 * then adds this dialog under that tag and keeps the callback. newInstance takes no arguments, so
 * the layout's own texts are what the dialog shows.
 */
package xyz.be.driver.ui.main_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogTurnOffFakeGpsBinding

class ReminderTurnOffFakeGPSDialog : SharedDialogFragment() {
    internal var okCallBack: (() -> Unit)? = null
    private lateinit var binding: DialogTurnOffFakeGpsBinding

    companion object {
        fun newInstance() = ReminderTurnOffFakeGPSDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTurnOffFakeGpsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // okCallBack is null until show stores it, and it can stay null because show defaults
            // it to null. A click in that case does nothing.
            btnOk.setOnClickListener {
                okCallBack?.invoke()
            }
        }
    }

    fun show(manager: FragmentManager, okCallBack: (() -> Unit)? = null) {
        // Drop any earlier copy of this dialog before showing a new one
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(ReminderTurnOffFakeGPSDialog::class.java.name) as? ReminderTurnOffFakeGPSDialog)?.let {
                manager.remove(it)
            }
        }
        show(manager, ReminderTurnOffFakeGPSDialog::class.java.name)
        this.okCallBack = okCallBack
    }
}
