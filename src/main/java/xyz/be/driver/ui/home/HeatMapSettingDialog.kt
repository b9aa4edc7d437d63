/*
 * Shows a bottom sheet that lists heat-map vehicle entries and reports which one the driver picks.
 * newInstance packs the list and the preselected vehicle type into the fragment arguments.
 * onViewCreated reads them back, flags the matching entry and hands the list to the adapter. A tap
 * on an entry calls the listener given to show and then dismisses the sheet. show first removes
 * any instance already added under the same tag, so only one sheet is shown at a time.
 */
package xyz.be.driver.ui.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import unnamed.VehicleHeatMapAdapter
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedBottomSheetDialogFragment
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.databinding.DialogHeatMapSettingBinding
import xyz.be.driver.gatracker.viewListServiceSurge
import xyz.be.model.VehicleHeatMap

class HeatMapSettingDialog : SharedBottomSheetDialogFragment() {
    private val tracker: AppTracker by inject()
    private lateinit var binding: DialogHeatMapSettingBinding
    private var selectVehicleListener: ((VehicleHeatMap) -> Unit)? = null
    private var adapter: VehicleHeatMapAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The tracker event fires each time the view is created, so a sheet rebuilt after a
        // configuration change logs it again.
        tracker.viewListServiceSurge()
        binding = DialogHeatMapSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key gives -1; missing arguments give null, and then no entry matches.
        val vehicleId = arguments?.getInt(VEHICLE_TYPE_KEY, -1)
        val listData = arguments?.let {
            // API 33 and later use the typed lookup; older versions use the untyped overload.
            // Either path falls back to an empty list when the arguments or the key are absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(LIST_VEHICLE_HEAT_MAP_KEY, VehicleHeatMap::class.java)
            } else {
                it.getParcelableArrayList<VehicleHeatMap>(LIST_VEHICLE_HEAT_MAP_KEY)
            }
        } ?: listOf()

        // mark the vehicle type passed in as selected
        listData.forEach {
            // This also clears stale flags: with vehicleId 2, only entries whose vehicleType is 2
            // end up selected.
            it.selected = it.vehicleType == vehicleId
        }

        // set up the list adapter
        adapter =
            VehicleHeatMapAdapter(tracker, false) {
                // The field is read when the tap happens, not when the adapter is built, so a
                // listener assigned after show still applies.
                this@HeatMapSettingDialog.selectVehicleListener?.invoke(it)
                dialog?.apply {
                    if (isShowing) {
                        // The allowing-state-loss variant avoids the exception a normal dismiss
                        // throws once the host state has been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }.apply {
                addVehicles(listData.toList())
            }
        binding.rvHeatMapSetting.adapter = adapter

        binding.btnClose.setOnClickListener {
            this@HeatMapSettingDialog.dismissAllowingStateLoss()
        }
    }

    fun show(manager: FragmentManager, selectVehicleListener: (VehicleHeatMap) -> Unit) {
        // The lookup and removal are skipped on a destroyed manager; show is still called
        // afterwards.
        if (!manager.isDestroyed) {
            val fragment = manager.findFragmentByTag(HeatMapSettingDialog::class.java.name)
            (fragment as? HeatMapSettingDialog)?.let {
                manager.remove(it)
            }
        }
        show(manager, HeatMapSettingDialog::class.java.name)
        // show only commits a fragment transaction, so this assignment runs before the view and
        // adapter exist.
        this.selectVehicleListener = selectVehicleListener
    }

    companion object {
        private const val VEHICLE_TYPE_KEY = "selected_vehicle_type"
        private const val LIST_VEHICLE_HEAT_MAP_KEY = "list_data_argument"
        fun newInstance(
            vehicleServiceList: ArrayList<VehicleHeatMap>,
            selectedVehicleType: Int
        ) = HeatMapSettingDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(LIST_VEHICLE_HEAT_MAP_KEY, vehicleServiceList)
                putInt(VEHICLE_TYPE_KEY, selectedVehicleType)
            }
        }
    }
}
