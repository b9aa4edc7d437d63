/*
 * Shows a dialog with two buttons: the continue button calls onOk and the stop-delivery button
 * calls onCancel, and each then closes the dialog. Callers build it with newInstance and open it
 * with show(manager, listener). That method stores the listener, removes any earlier copy found
 * under the class-name tag, and then shows this one.
 */
package xyz.be.driver.ui.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogConfirmByPassKycBinding

class KycConfirmationByPassDialog : SharedDialogFragment() {
    private lateinit var binding: DialogConfirmByPassKycBinding

    /**
     * The listener lives only in this field and never in arguments, so a dialog recreated by the
     * system takes its host fragment or activity as the listener when that host implements it.
     */
    private var listener: ConfirmationByPassListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmByPassKycBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A listener already passed to show wins. Only when there is none is the parent fragment
        // tried, and then the activity.
        if (listener == null) {
            listener = parentFragment as? ConfirmationByPassListener
                ?: activity as? ConfirmationByPassListener
        }
        binding.btnOkContinue.setSafeOnClickListener {
            listener?.onOk()
            // dismissAllowingStateLoss lets a click close the dialog even after the host has saved
            // its state, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        binding.btnStopDelivery.setSafeOnClickListener {
            listener?.onCancel()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(): KycConfirmationByPassDialog {
            return KycConfirmationByPassDialog()
        }
    }

    fun show(manager: FragmentManager, listener: ConfirmationByPassListener) {
        // This is set before the show transaction, so it is in place by onViewCreated and that
        // method's fallback is skipped.
        this.listener = listener
        // On a destroyed manager no transaction can run. Otherwise a copy still attached under the
        // same tag is removed, so two copies never stack.
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(KycConfirmationByPassDialog::class.java.name) as? KycConfirmationByPassDialog)?.let { dialog ->
                manager.remove(dialog)
            }
        }
        show(manager, KycConfirmationByPassDialog::class.java.name)
    }

    interface ConfirmationByPassListener {
        fun onOk()
        fun onCancel()
    }

}
