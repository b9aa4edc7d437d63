/*
 * Shows a full-screen dialog where the driver picks which vehicle service the surge map shows,
 * built with Compose and fed through a shared HeatMapViewModel. The caller builds it with
 * newInstance, which stores the service list and the selected type in arguments, then calls show
 * with a selection callback. When the view is created, each list item is marked selected if it
 * matches the stored type, and the list goes to the view model. A tap calls the callback, tracks
 * the selection and closes the dialog.
 */
package xyz.be.driver.ui.home.map

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.databinding.DialogHeatMapSettingBinding
import xyz.be.driver.gatracker.selectServiceSurge
import xyz.be.model.VehicleHeatMap

class SurgeMapSettingFragment : SharedDialogFragment() {

    private lateinit var binding: DialogHeatMapSettingBinding
    /**
     * sharedViewModel scopes this to the host activity, so the list set here is the same instance
     * the activity's screens observe.
     */
    private val heatMapViewModel: HeatMapViewModel by sharedViewModel()
    private val appTracker: AppTracker by inject()
    /**
     * Stays null until show() assigns it, so a tap before then only tracks and dismisses.
     */
    private var vehicleSelectListener: ((VehicleHeatMap) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogHeatMapSettingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists. The transparent background and full-size
        // layout let the Compose content cover the whole screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeContainer.apply {
            setContent {
                SurgeServiceFilterDialog(
                    viewModel = heatMapViewModel,
                    onVehicleHeatMapClick = { vehicleHeatMap, index ->
                        onVehicleHeatMapClick(vehicleHeatMap, index)
                    },
                    onClose = { safeDismiss() },
                )
            }
        }
        // Defaults to -1 when the argument is missing, so only an item whose vehicleType is -1
        // could match.
        val selectedVehicleTypeService =
            arguments?.getInt(SELECTED_VEHICLE_TYPE_SERVICE_ARGUMENT, -1)
        val listDataArgument = this.arguments?.run {
            // On API 33+ the typed overload is used, and older devices fall back to the untyped
            // one. A missing list becomes empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelableArrayList(LIST_DATA_ARGUMENT, VehicleHeatMap::class.java)
            else getParcelableArrayList<VehicleHeatMap>(LIST_DATA_ARGUMENT)
        } ?: listOf()

        listDataArgument.forEach {
            val vehicleType = it.vehicleType
            // With a selected type of 2 and items of types 1, 2 and 3, only the second item ends
            // up selected.
            it.selected = vehicleType == selectedVehicleTypeService
        }
        heatMapViewModel.setListVehicleHeatMap(listDataArgument)
    }

    private fun onVehicleHeatMapClick(vehicleHeatMap: VehicleHeatMap, index: Int) {
        vehicleSelectListener?.invoke(vehicleHeatMap)
        // Only track when the service gets selected, not when it is deselected
        vehicleHeatMap.takeIf { !it.selected }?.let {
            appTracker.selectServiceSurge(it.vehicleName, index)
        }
        safeDismiss()
    }

    private fun safeDismiss() {
        // Dismissing only while showing, and allowing state loss, avoids the exception thrown
        // after state has been saved.
        if (dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }
    }

    fun show(manager: FragmentManager, selectVehicleListener: (VehicleHeatMap) -> Unit) {
        if (!manager.isDestroyed) {
            val oldFragment =
                manager.findFragmentByTag(SurgeMapSettingFragment::class.java.name) as? SurgeMapSettingFragment
            // An earlier instance under the same class-name tag is passed to remove before this
            // one is shown.
            oldFragment?.run { manager.remove(this) }
        }
        show(manager, SurgeMapSettingFragment::class.java.name)
        // The listener is assigned after show(). The commit happens asynchronously, so it is set
        // before the view exists.
        vehicleSelectListener = selectVehicleListener
    }

    companion object {
        private const val LIST_DATA_ARGUMENT = "list_data_argument"
        private const val SELECTED_VEHICLE_TYPE_SERVICE_ARGUMENT = "selected_vehicle_type"

        /**
         * The list and the selected type travel in arguments, so they can be read back in
         * onViewCreated.
         */
        fun newInstance(
            vehicleServiceList: ArrayList<VehicleHeatMap>,
            selectedVehicleType: Int
        ) = SurgeMapSettingFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(LIST_DATA_ARGUMENT, vehicleServiceList)
                putInt(SELECTED_VEHICLE_TYPE_SERVICE_ARGUMENT, selectedVehicleType)
            }
        }

    }
}
