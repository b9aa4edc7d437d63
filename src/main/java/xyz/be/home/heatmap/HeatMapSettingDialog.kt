/*
 * Bottom sheet listing vehicles for heat-map selection: it inflates its layout, attaches a lazily
 * built adapter to the RecyclerView once the view exists, and closes on Done.
 */
package xyz.be.home.heatmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.home.R
import xyz.be.home.databinding.DialogHeatMapSettingBinding
import xyz.be.model.VehicleHeatMap

class HeatMapSettingDialog(
    private val vehicleList: List<VehicleHeatMap>,
    private val selectVehicleListener: (VehicleHeatMap?) -> Unit,
) : BottomSheetDialogFragment() {

    private lateinit var binding: DialogHeatMapSettingBinding

    /**
     * Built on first use in onViewCreated with inTrip false, so rows in this sheet always forward
     * taps to selectVehicleListener rather than showing the in-trip error.
     */
    private val adapter by lazy {
        HeatMapSettingAdapter(false, selectVehicleListener).setItems(vehicleList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here and must be set before onViewCreated reads it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_heat_map_setting,
            null, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            rvHeatMapSetting.layoutManager = LinearLayoutManager(rvHeatMapSetting.context)
            rvHeatMapSetting.adapter = adapter

            // Done only dismisses; choices were already sent through the listener when each row
            // was tapped.
            btnDone.setSafeOnClickListener(onSafeClick = { dismiss() })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
