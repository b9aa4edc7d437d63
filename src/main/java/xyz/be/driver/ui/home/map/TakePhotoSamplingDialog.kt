/*
 * Shows a non-cancelable dialog whose OK button dismisses it and then runs a confirm callback.
 * show removes any earlier instance found under the class-name tag before adding this one under
 * that same tag, then stores the callback.
 */
package xyz.be.driver.ui.home.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogSamplingBinding

class TakePhotoSamplingDialog : SharedDialogFragment() {

    var onConfirmListener: (() -> Unit)? = null

    private lateinit var binding: DialogSamplingBinding

    // onCreateView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSamplingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart because the dialog object exists by then; back presses and outside taps
        // then do not close it.
        dialog?.setCancelable(false)
    }

    // onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setOnClickListener {
            // Dismiss runs first; with no listener set, the tap only closes the dialog.
            dismiss()
            onConfirmListener?.invoke()
        }
    }

    /**
     * Shows the dialog with the given fragment manager.
     *
     * @param manager the [FragmentManager] to use for showing the dialog
     * @param listener the listener to be invoked when the OK button is clicked
     */
    fun show(manager: FragmentManager, listener: () -> Unit) {
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(TakePhotoSamplingDialog::class.java.name) as? TakePhotoSamplingDialog)?.run { manager.remove(this) }
        }
        show(manager, TakePhotoSamplingDialog::class.java.name)
        // show only commits a transaction, so the listener is in place before the button can be
        // tapped.
        onConfirmListener = listener
    }

    companion object {
        fun newInstance(): TakePhotoSamplingDialog {
            return TakePhotoSamplingDialog()
        }
    }
}
