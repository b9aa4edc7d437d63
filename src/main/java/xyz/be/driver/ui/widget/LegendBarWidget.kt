/*
 * Shows a card with a horizontal surge color legend, or a not-available message when there is no
 * range. bind makes the card visible and picks one of the two states. For ranges it paints
 * heatMapNote with a gradient from the first range's color to the last one's, and writes their
 * lower bounds into tvLow and tvHigh. bind and toggle share the not-available state, and
 * vehicleType lets bind skip repeated empty updates.
 */
package xyz.be.driver.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beInvisible
import xyz.be.common.extension.beVisible
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.ViewLegendBarBinding
import xyz.be.model.SurgeRange

class LegendBarWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    private val binding: ViewLegendBarBinding
    /**
     * Vehicle type from the last bind call that got past its early return; the next call compares
     * against it before ignoring an empty list.
     */
    var vehicleType: Int? = null

    init {
        binding = ViewLegendBarBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    }

    /**
     * INVISIBLE keeps the hidden views' space; bind reads this message's visibility to tell
     * whether the state is already active.
     */
    private fun showNotAvailableState() {
        binding.heatMapNote.beInvisible()
        binding.tvLow.beInvisible()
        binding.tvHigh.beInvisible()
        binding.tvNotAvailableSurge.beVisible()
    }

    fun bind(surgeRange: List<SurgeRange>?, vehicleType: Int?) {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }

        // An empty or null list for an unchanged vehicle type keeps the legend on screen. If the
        // not-available message is already shown, the call falls through and reapplies that state.
        if (surgeRange.isNullOrEmpty() && binding.tvNotAvailableSurge.visibility != View.VISIBLE && this.vehicleType == vehicleType) {
            return
        }

        this.vehicleType = vehicleType

        if (surgeRange.isNullOrEmpty()) {
            showNotAvailableState()
            return
        }

        binding.tvNotAvailableSurge.beGone()
        binding.tvLow.beVisible()
        binding.tvHigh.beVisible()
        binding.heatMapNote.beVisible()

        binding.heatMapNote.background = surgeRange.let {
            // The first range's opacity becomes the alpha prefix, e.g. opacity 40 with color
            // FF9458 gives #40FF9458; the last range uses its color alone.
            var colorLowest = it.firstOrNull()?.let { item ->
                "#${item.opacity}${item.color}"
            } ?: "#25ff9458"

            var colorHighest = it.lastOrNull()?.let { item ->
                "#${item.color}"
            } ?: "#80DA0000"

            // A string that Color.parseColor rejects yields a transparent start or a red end
            // instead of an exception.
            val start = try {
                Color.parseColor(colorLowest)
            } catch (e: Exception) {
                Color.TRANSPARENT
            }

            val end = try {
                Color.parseColor(colorHighest)
            } catch (e: Exception) {
                Color.RED
            }

            val gradient = object : ShapeDrawable.ShaderFactory() {
                // Runs whenever the drawable's bounds change; the gradient spans heatMapNote's
                // current width rather than the width argument.
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f, 0f, binding.heatMapNote.width.toFloat(), 0f,
                        start, end, Shader.TileMode.REPEAT
                    )
                }
            }

            return@let PaintDrawable().apply {
                shape = RectShape()
                shaderFactory = gradient
                setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))
            }.let { drawable ->
                LayerDrawable(
                    arrayOf(
                        drawable
                    )
                )
            }
        }

        // A null lower bound leaves that label's previous text in place.
        surgeRange.first().also { item ->
            if (item.lower != null) {
                binding.tvLow.text = item.lower.toString()
            }
            // With a single item, tvHigh is hidden rather than left with its earlier text.
            if (surgeRange.last() == item) {
                binding.tvHigh.beInvisible()
                return
            } else {
                surgeRange.last().also {
                    if (it.lower != null) {
                        binding.tvHigh.text = it.lower.toString()
                    }
                }
            }
        }
    }

    fun setListener(onOtherVehicleClick: () -> Unit) {
        binding.tvOtherService.setSafeOnClickListener {
            onOtherVehicleClick()
        }
    }

    fun setVehicleName(vehicleName: String) {
        binding.tvService.text = vehicleName
    }

    fun toggle(isVisible: Boolean) {
        if (isVisible) {
            visibility = View.VISIBLE
        } else {
            // Hiding also enters the not-available state, so the next empty bind is not skipped by
            // the early return.
            visibility = View.GONE
            showNotAvailableState()
        }
    }

    fun toggleOtherService(isVisible: Boolean) {
        binding.groupOtherService.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setProgressVisibility(isVisible: Boolean) {
        binding.progress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
