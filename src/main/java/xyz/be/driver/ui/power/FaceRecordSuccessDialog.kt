/*
 * Dialog that confirms a recorded face and closes itself after three seconds, then calls the
 * listener given to show. Tapping OK cancels the timer and dismisses the dialog without calling
 * the listener. show removes any earlier instance under the same tag, so only one is attached.
 */
package xyz.be.driver.ui.power

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogFaceReordSuccessBinding

class FaceRecordSuccessDialog : SharedDialogFragment() {
    private lateinit var binding: DialogFaceReordSuccessBinding
    internal var onDismissListener: (() -> Unit)? = null
    private var autoDismissJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.let {
            isCancelable = true
        }
        // The job runs on the main dispatcher and waits 3000 ms. It is stored so that onDestroy
        // and the OK button can cancel it before the listener fires.
        autoDismissJob = CoroutineScope(AppDispatchers.MAIN).launch {
            delay(3_000)
            safeDismiss()
            onDismissListener?.invoke()
        }
    }

    private fun safeDismiss() {
        // Dismisses only a dialog that is still showing, so a dialog already closed by OK is not
        // dismissed twice.
        if (dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        autoDismissJob?.cancel()
        autoDismissJob = null
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFaceReordSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setOnClickListener {
            autoDismissJob?.cancel()
            dismissAllowingStateLoss()
        }
    }

    /**
     * The listener is set right after show, while the three-second wait is still pending, so the
     * timer always sees it.
     */
    fun show(manager: FragmentManager, listener: () -> Unit) {
        if (!manager.isDestroyed) {
            val dialog = manager.findFragmentByTag(FaceRecordSuccessDialog::class.java.name)
            if (dialog is FaceRecordSuccessDialog) {
                manager.remove(dialog)
            }
        }
        show(manager, FaceRecordSuccessDialog::class.java.name)
        onDismissListener = listener
    }

    companion object {
        fun newInstance(): FaceRecordSuccessDialog {
            return FaceRecordSuccessDialog()
        }
    }
}
