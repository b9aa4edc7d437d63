/*
 * Shows a surge heat map legend in a card: bind caches one manual or dynamic legend per vehicle
 * type, hides the card once every cached legend is null, and otherwise draws the current type's
 * ranges with low and high labels. resetAndGone empties both caches and hides the card before the
 * next round of bind calls.
 */
package xyz.be.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beInvisible
import xyz.be.common.extension.beVisible
import xyz.be.home.R
import xyz.be.home.databinding.ViewLegendBarBinding
import xyz.be.home.heatmap.getLegendBarBackground
import xyz.be.map.utils.SurgeType
import xyz.be.model.Data
import xyz.be.model.LegendBarHeatMap
import xyz.be.model.VehicleType

class LegendBarWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Keyed by VehicleType.value; a null value means a legend was bound without data, and bind
     * counts it toward hiding the card.
     */
    private val manualHeatMaps = mutableMapOf<Int, LegendBarHeatMap?>()
    private val dynamicHeatMaps = mutableMapOf<Int, LegendBarHeatMap?>()

    lateinit var mBinding: ViewLegendBarBinding

    private fun init() {
        // Passing attachToRoot true adds the layout to this card; mBinding is set here, before
        // updateSwitch touches it.
        mBinding = ViewLegendBarBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this, true
        )
        updateSwitch()
    }

    fun updateSwitch() {
        mBinding.rgSwitchService.isVisible = Data.vehicleType == VehicleType.BE_BIKE
        mBinding.rbTransport.isChecked = true
        mBinding.rbDelivery.isChecked = false
    }

    fun bind(surgeType: SurgeType, legendBarHeatMap: LegendBarHeatMap?, vehicleType: VehicleType?) {
        // A null vehicle type drops the legend without storing it or redrawing anything.
        val type = vehicleType?.value ?: return
        when (surgeType) {
            SurgeType.MANUAL -> {
                manualHeatMaps[type] = legendBarHeatMap
            }

            SurgeType.DYNAMIC -> {
                dynamicHeatMaps[type] = legendBarHeatMap
            }
        }
        val vehicleTypes = setOf(VehicleType.BE_BIKE, VehicleType.BE_DELIVERY)
        // One manual and one dynamic heat map is expected per vehicle type
        val lengthHeatMap =
            if (vehicleTypes.contains(Data.vehicleType)) vehicleTypes.size * 2 else 2
        // E.g. with Data.vehicleType BE_BIKE the target is 4: null bike and delivery entries in
        // both maps hide the card, while null bike entries alone give 2 and the card stays
        // visible.
        var dumpLengthHeatMap = 0
        manualHeatMaps.forEach {
            if (it.value == null) {
                dumpLengthHeatMap++
            }
        }
        dynamicHeatMaps.forEach {
            if (it.value == null) {
                dumpLengthHeatMap++
            }
        }
        // Both maps need an entry, so one null legend bound before the other surge type arrives
        // does not hide the card.
        if (dynamicHeatMaps.isNotEmpty() && manualHeatMaps.isNotEmpty() && dumpLengthHeatMap == lengthHeatMap) {
            isVisible = false
            return
        }
        beVisible()
        // For this type, the dynamic legend takes precedence over the manual one.
        val heatMapRes =
            dynamicHeatMaps[type] ?: manualHeatMaps[type]
        val heatMaps = heatMapRes?.surgeRange
        if (heatMaps.isNullOrEmpty()) {
            mBinding.heatMapNote.beInvisible()
            mBinding.tvLow.beInvisible()
            mBinding.tvHigh.beInvisible()
            mBinding.tvNotAvailableSurge.beVisible()
        } else {
            mBinding.tvNotAvailableSurge.beGone()
            mBinding.tvLow.beVisible()
            mBinding.tvHigh.beVisible()
            mBinding.heatMapNote.beVisible()
            mBinding.heatMapNote.background = getLegendBarBackground(heatMaps, mBinding.heatMapNote)
            heatMaps.first().apply {
                // A null lower bound leaves the label's previous text.
                lower?.let {
                    mBinding.tvLow.text = "$it"
                }
            }
            heatMaps.last().apply {
                // With a single range, first and last are the same entry, so tvHigh is hidden.
                if (this != heatMaps.first() && lower != null) {
                    mBinding.tvHigh.text = "$lower"
                } else if (heatMaps.size == 1) {
                    mBinding.tvHigh.beInvisible()
                }
            }
        }
    }

    fun resetAndGone() {
        beGone()
        updateSwitch()
        // Clearing both maps resets the null count that bind compares against.
        dynamicHeatMaps.clear()
        manualHeatMaps.clear()
    }

    fun setCallback(click: (vehicleType: VehicleType) -> Unit) {
        mBinding.rgSwitchService.setOnCheckedChangeListener { _, checkedId ->
            click.invoke(if (checkedId == R.id.rbTransport) VehicleType.BE_BIKE else VehicleType.BE_DELIVERY)
        }
    }

    init {
        init()
    }

}
