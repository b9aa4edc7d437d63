/*
 * Shows a scheduled-booking button with an optional tooltip that sways sideways. bind activates
 * the button and shows the tooltip when asked. When shown, one animator moves the tooltip back and
 * forth without end. Detaching from the window cancels that animator.
 */
package xyz.be.driver.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import xyz.be.common.binding.setActive
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.ViewScheduleBinding

class ScheduleWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: ViewScheduleBinding = ViewScheduleBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this
    )

    /**
     * Moves the tooltip between 0 and 15 px on translationX, reversing each 700 ms cycle forever;
     * the 200 ms delay applies only before the first start.
     */
    private val tooltipAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
        binding.tvTooltipScheduleBooking,
        "translationX",
        0f,
        15f
    ).apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
        startDelay = 200
        duration = 700
    }

    fun bind(isTooltipVisible: Boolean) {
        binding.btnScheduledBooking.setActive(true)
        binding.tvTooltipScheduleBooking.beVisibleIf(isTooltipVisible)
        if (isTooltipVisible) {
            tooltipAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super because an infinite animation would keep running after the view
        // leaves the screen.
        tooltipAnimator.cancel()
        super.onDetachedFromWindow()
    }

    fun setScheduleBookingClickListener(listener: (View) -> Unit) {
        binding.btnScheduledBooking.setSafeOnClickListener(onSafeClick = listener)
    }
}
