/*
 * Renders one vehicle set entry in a lazy list as three clickable parts: the main row, a CapCod
 * row and a waiting-time row. Each part opens its own ModalBottomSheetState through the shared
 * coroutine scope. A tap on the main row works only when viewModel.validateVehicleSetSelections
 * accepts the set. It then writes selectedVehicleSetState and calls onItemSelected before the
 * detail sheet opens. The waiting-time options come from a State, so this item recomposes when
 * that list changes.
 */
package xyz.be.driver.ui.service_config

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.be.model.ServicesConfiguration
import xyz.be.model.VehicleSet
import xyz.be.model.WaitingTime

@OptIn(ExperimentalMaterialApi::class)
class VehicleSetItemContent(
    private val items: List<VehicleSet>,
    private val viewModel: ServiceConfigViewModel,
    private val onVehicleSetClick: (VehicleSet) -> Unit,
    private val servicesConfiguration: ServicesConfiguration?,
    private val coroutineScope: CoroutineScope,
    private val selectedVehicleSetState: MutableState<VehicleSet?>,
    private val onItemSelected: (VehicleSet) -> Unit,
    private val setDetailSheetState: ModalBottomSheetState,
    private val capCodSheetState: ModalBottomSheetState,
    private val waitingTimeOptionsState: State<List<WaitingTime>>,
    private val waitingTimeSheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within items, or the list lookup throws IndexOutOfBoundsException.
        val vehicleSet = items[index]

        val interactionSource = remember { MutableInteractionSource() }
        // When validation rejects the set, the tap does nothing: no selection changes and no sheet
        // opens.
        val mainModifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                if (viewModel.validateVehicleSetSelections(vehicleSet)) {
                    // show() suspends, so the selection and callback run inside the launched
                    // coroutine. They take effect before the sheet starts opening.
                    coroutineScope.launch {
                        selectedVehicleSetState.value = vehicleSet
                        onItemSelected(vehicleSet)
                        setDetailSheetState.show()
                    }
                }
            }
        )

        // onVehicleSetClick is only passed to VehicleSetUI; the row tap itself reports through
        // onItemSelected instead.
        VehicleSetUI(viewModel, vehicleSet, mainModifier, onVehicleSetClick)


        // Extra space below the main vehicle set
        if (vehicleSet.isMain) {
            // The spacer sits between the main set's row and its CapCod row, so only main sets get
            // the extra gap.
            Spacer(modifier = Modifier.height(8.dp))
        }


        // Each clickable part remembers its own interaction source, so press state on one part
        // does not affect the others.
        val capCodInteractionSource = remember { MutableInteractionSource() }
        val clickModifier = Modifier.clickable(
            interactionSource = capCodInteractionSource,
            indication = null,
            onClick = {
                coroutineScope.launch {
                    // A click on the CapCod row only opens that sheet. It changes no selection.
                    capCodSheetState.show()
                }
            }
        )
        CapCodUI(servicesConfiguration, vehicleSet, clickModifier)

        // Reading the State's value during composition subscribes this item, so a new options list
        // recomposes the waiting-time row.
        val waitingTimeOptions = waitingTimeOptionsState.value

        val waitingTimeInteractionSource = remember { MutableInteractionSource() }
        val waitingTimeClickModifier = Modifier.clickable(
            interactionSource = waitingTimeInteractionSource,
            indication = null,
            onClick = {
                coroutineScope.launch {
                    // Like the CapCod row, this only opens its sheet and changes no selection.
                    waitingTimeSheetState.show()
                }
            }
        )
        WaitingTimeUI(servicesConfiguration, waitingTimeOptions, vehicleSet, waitingTimeClickModifier)
    }
}
