/*
 * Shows a bottom sheet holding a Compose hour and minute picker, pinned fully expanded. Create it
 * with newInstance and call the chained setters before showing it, because onViewCreated reads the
 * initial time and the listener once, when it builds the content. Confirming hands the picked
 * TimeState and this fragment to the listener, which decides whether to dismiss.
 */
package xyz.be.new_core_ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.databinding.BottomSheetBeTimePickerBinding

/**
 * Built through newInstance. The initial time and the confirm listener are set with the
 * chained setters before the sheet is shown.
 */
class BeTimePicker : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var uiBinding: BottomSheetBeTimePickerBinding

    /**
     * Defaults to the device's current hour (0 to 23) and minute, read when the fragment is
     * constructed.
     */
    var initialTimeState: TimeState = TimeState(
        Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
        Calendar.getInstance().get(Calendar.MINUTE)
    )

    override fun getTheme(): Int = R.style.BeBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        uiBinding = BottomSheetBeTimePickerBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiBinding.content.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TimePicker(this@BeTimePicker, initialTimeState, { dismiss() }, onConfirmClick)
            }
        }

        // The content view sits inside the bottom sheet container, which holds the behavior.
        // Setting it here makes the sheet open expanded, skip the collapsed state and ignore
        // drags.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isDraggable = false
    }

    private var onConfirmClick: (TimeState, BeTimePicker) -> Unit = { _, _ -> }

    fun setInitialTimeState(timeState: TimeState): BeTimePicker {
        this.initialTimeState = timeState
        return this
    }

    fun setOnConfirmClick(listener: (TimeState, BeTimePicker) -> Unit): BeTimePicker {
        this.onConfirmClick = listener
        return this
    }

    companion object {
        fun newInstance(): BeTimePicker {
            return BeTimePicker()
        }
    }
}
