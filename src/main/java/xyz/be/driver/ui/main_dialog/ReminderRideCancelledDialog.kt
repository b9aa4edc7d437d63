/*
 * Shows a notice that cannot be cancelled, with a title, a message and only an OK button, as a
 * fragment dialog built from the shared confirmation layout. newInstance puts both texts in the
 * arguments bundle, and onViewCreated reads them back into the views. show first removes any copy
 * registered under the class-name tag, then adds this dialog under that tag and keeps the OK
 * callback.
 */
package xyz.be.driver.ui.main_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import unnamed.ViewClickRouter
import xyz.be.common.extension.remove
import xyz.be.common.extension.setFormatText
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.SharedDialogConfirmationBinding

class ReminderRideCancelledDialog : SharedDialogFragment() {
    private lateinit var binding: SharedDialogConfirmationBinding
    /**
     * show stores this after the dialog is added. Nothing in this class calls it, because the OK
     * click goes to ViewClickRouter.
     */
    internal var okCallBack: (() -> Unit)? = null

    companion object {
        fun newInstance(title: String, message: String) = ReminderRideCancelledDialog().apply {
            arguments = Bundle().apply {
                putString("title_argument", title)
                putString("message_argument", message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SharedDialogConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Set after super.onStart() so back press and outside taps cannot close the dialog.
            setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnCancel.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            // If an argument is missing, the view shows the text "null", because toString is
            // called on a nullable String. If there are no arguments at all, both views keep their
            // layout text.
            arguments?.let { data ->
                tvTitle.text = data.getString("title_argument").toString()
                tvMessage.setFormatText(data.getString("message_argument").toString())
            }
            // The OK click is handed to ViewClickRouter along with this dialog and the id 2.
            btnOk.setOnClickListener(ViewClickRouter(this@ReminderRideCancelledDialog, 2))
        }
    }

    /**
     * The lookup uses the same class-name tag that show passes below, so the copy it finds is one
     * that this method added earlier.
     */
    fun show(manager: FragmentManager, okCallBack: () -> Unit) {
        // Drop any earlier copy of this dialog before showing a new one
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(ReminderRideCancelledDialog::class.java.name) as? ReminderRideCancelledDialog)?.let {
                manager.remove(it)
            }
        }
        show(manager, ReminderRideCancelledDialog::class.java.name)
        this.okCallBack = okCallBack
    }
}
