package xyz.be.new_core_ui.components.dialog

import androidx.fragment.app.DialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.databinding.DialogBeBinding

/**
 * Setters only store values in fields. A recreated instance starts again from the defaults.
 */
class BeDialog : DialogFragment() {

    companion object {
        /**
         * Takes no arguments; configure through the chained setters before showing.
         */
        fun newInstance(): BeDialog = BeDialog()
    }

    @Suppress("LateinitUsage")
    private lateinit var uiBinding: DialogBeBinding

    private var uiState: DialogUiState = DialogUiState()

    private var content: @Composable () -> Unit = {}

    private var onPrimaryButtonClick: (BeDialog) -> Unit = {}
    private var onSecondaryButtonClick: (BeDialog) -> Unit = {}

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it stays in onCreate.
        setStyle(STYLE_NORMAL, R.style.BeDialog)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): android.view.View {
        uiBinding = DialogBeBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog exists by this point; width fills the screen and height follows the content.
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        // Read once here, so setUiState must come before show to affect cancelling.
        isCancelable = uiState.isCancelable

        uiBinding.composeView.apply {
            // Releases the composition with the view, not the window, so it does not outlive the
            // fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DialogContent(
                    uiState = uiState,
                    content = content,
                    onPrimaryClick = { onPrimaryButtonClick(this@BeDialog) },
                    onSecondaryClick = { onSecondaryButtonClick(this@BeDialog) },
                    onClose = { dismiss() },
                )
            }
        }
    }

    /**
     * Fields are read when the view is built; later calls are not picked up.
     */
    fun setContent(content: @Composable () -> Unit): BeDialog = apply { this.content = content }

    fun setOnPrimaryButtonClick(callback: (BeDialog) -> Unit): BeDialog = apply { this.onPrimaryButtonClick = callback }

    fun setOnSecondaryButtonClick(callback: (BeDialog) -> Unit): BeDialog =
        apply { this.onSecondaryButtonClick = callback }

    fun setUiState(uiState: DialogUiState): BeDialog = apply { this.uiState = uiState }
}
