/*
 * Shows a message dialog with OK and cancel buttons, and a callback from the caller runs on OK.
 * newInstance puts the message into the arguments under "message", and onViewCreated reads it back
 * into the text view. show first looks for an earlier CSKHDialog under the class-name tag and
 * hands it to the remove extension, then shows this one and stores the callback. The callback
 * lives only in memory, so a dialog rebuilt by the system has none and OK then only dismisses.
 */
package xyz.be.driver.ui.inride

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogCskhBinding

class CSKHDialog : SharedDialogFragment() {
    /**
     * Set in onCreateView and read only from onViewCreated onward.
     */
    private lateinit var binding: DialogCskhBinding

    companion object {
        fun newInstance(message: String): CSKHDialog {
            val dialog = CSKHDialog()
            val bundle = Bundle()
            bundle.putString("message", message)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var okCallBack: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DialogCskhBinding.inflate(
                inflater,
                container,
                false,
            )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The int argument is a pixel inset, so the window gets a transparent background with a 24
        // px margin on every side.
        val inset: Drawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 24)
        dialog?.window?.setBackgroundDrawable(inset)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments this is null, and the text view shows nothing.
        val message = arguments?.getString(
            "message",
        )
        binding.tvMessageResponse.text = message
        // Only the OK button runs okCallBack; the cancel button just dismisses.
        binding.btnCancelResponse.setOnClickListener {
            dismissSafely()
        }

        binding.btnOkResponse.setOnClickListener {
            // The callback runs before the dismissal.
            okCallBack?.invoke()
            dismissSafely()
        }
    }

    fun show(
        manager: FragmentManager,
        okCallBack: (() -> Unit)? = null,
    ) {
        // The lookup of an earlier dialog is skipped once the manager is destroyed.
        if (!manager.isDestroyed) {
            // Every instance uses the class name as its tag, so any earlier dialog of this type is
            // found here.
            val prevDialog = manager.findFragmentByTag(this::class.java.name) as? CSKHDialog
            prevDialog?.let {
                manager.remove(it)
            }
        }
        super.show(manager, this::class.java.name)
        // super.show commits a transaction that runs later, so the callback is in place before the
        // buttons can be clicked.
        this.okCallBack = okCallBack
    }
}
