/*
 * Hosts the snackbar as a frameless, full-screen dialog fragment whose layout holds a Compose
 * view. Callers set uiState and the action listener right after construction and before the
 * fragment is added, because onViewCreated reads uiState to pick the gravity and the auto-dismiss
 * delay. A main-thread Handler holds the delayed dismissTask, which is posted once the view exists
 * and removed again when the view is destroyed.
 */
package xyz.be.new_core_ui.components.snackbar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import unnamed.FragmentTouchListener
import unnamed.SnackBarContentComposable
import unnamed.TaskRunnable
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.databinding.DialogCustomSnackBarBinding

class CustomSnackBarDialog : DialogFragment() {
    private lateinit var uiBinding: DialogCustomSnackBarBinding
    private val handler = Handler(Looper.getMainLooper())
    private val dismissTask = TaskRunnable(this, 3)
    internal var onActionButtonClickListener: (() -> Unit)? = null
    internal var uiState: SnackBarUiState = SnackBarUiState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.SnackBarDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        uiBinding = DialogCustomSnackBarBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onDestroyView() {
        // Keeps the delayed task from running after the view is gone.
        handler.removeCallbacks(dismissTask)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set SnackBarContentComposable in ComposeView
        with(uiBinding.composeView) {
            // Adjust gravity
            (layoutParams as FrameLayout.LayoutParams).apply {
                // The cast requires the compose view's parent to be a FrameLayout; reassigning
                // layoutParams afterwards makes the new gravity take effect.
                when (uiState.gravity) {
                    SnackBarGravity.TOP -> gravity = Gravity.TOP
                    SnackBarGravity.BOTTOM -> gravity = Gravity.BOTTOM
                    else -> Unit
                }
                layoutParams = this
            }

            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SnackBarContentComposable(this@CustomSnackBarDialog) }
        }


        // Make the background of the dialog full screen
        dialog?.window?.apply {
            // The window fills the screen, so TOP and BOTTOM gravity place the bar at the screen's
            // edges.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            decorView.setOnTouchListener(FragmentTouchListener(this@CustomSnackBarDialog))
        }

        // Dismiss the dialog after the specified duration
        handler.postDelayed(dismissTask, uiState.duration)
    }

    companion object {
        const val TAG = "CustomSnackBarDialog"
    }
}
