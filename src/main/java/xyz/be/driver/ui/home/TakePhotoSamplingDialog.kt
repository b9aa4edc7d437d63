/*
 * Confirmation dialog for taking sampling photos that can only be closed with its OK button, which
 * runs the confirm callback and then dismisses the dialog. show removes any older instance with
 * the same tag before showing and setting the callback.
 */
package xyz.be.driver.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogSamplingBinding

class TakePhotoSamplingDialog : SharedDialogFragment() {

    private lateinit var binding: DialogSamplingBinding

    internal var onConfirmListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSamplingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog exists, so back presses and outside taps cannot close
        // it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnOk.setOnClickListener {
            onConfirmListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * A destroyed manager skips the lookup for an older instance, but show is still called.
     */
    fun show(manager: FragmentManager, listener: () -> Unit) {
        if (!manager.isDestroyed) {
            manager.findFragmentByTag(TakePhotoSamplingDialog::class.java.name)
                ?.takeIf { it is TakePhotoSamplingDialog }?.let { manager.remove(it) }
        }
        show(manager, TakePhotoSamplingDialog::class.java.name)
        onConfirmListener = listener
    }

    companion object {

        fun newInstance() = TakePhotoSamplingDialog()
    }
}
