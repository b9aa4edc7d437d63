/*
 * Shows a confirm/cancel dialog for account deletion. Callers create it with newInstance and open
 * it with show(manager, listener), which first removes any earlier copy under the class-name tag,
 * then shows this one and stores the listener. Each button dismisses the dialog and then calls the
 * matching listener method; with no listener set, the buttons only dismiss.
 */
package xyz.be.driver.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogDeleteAccountBinding

class DeleteAccountDialog : SharedDialogFragment() {

    private lateinit var binding: DialogDeleteAccountBinding
    /**
     * Set by show; it is read only when a button is clicked.
     */
    internal var listener: OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnDelete.setOnClickListener {
                this@DeleteAccountDialog.dismiss()
                listener?.onOkClick()
            }
            btnCancel.setOnClickListener {
                this@DeleteAccountDialog.dismiss()
                listener?.onCancelCLick()
            }
        }
    }

    fun show(manager: FragmentManager, listener: OnClickListener) {
        if(!manager.isDestroyed){
            val prevFragment = manager.findFragmentByTag(DeleteAccountDialog::class.java.name)
            if (prevFragment != null && prevFragment is DeleteAccountDialog) {
                // Removing the earlier copy keeps a single instance of this dialog under the tag.
                manager.remove(prevFragment)
            }
        }
        // The listener is assigned right after the show call, before any button click can reach
        // it.
        show(manager, DeleteAccountDialog::class.java.name)
        this.listener = listener
    }

    interface OnClickListener {
        fun onOkClick()
        fun onCancelCLick()
    }

    companion object {
        fun newInstance() = DeleteAccountDialog()
    }
}
