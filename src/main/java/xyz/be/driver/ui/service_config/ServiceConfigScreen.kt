/*
 * Draws the driver's service settings in Compose from the ServicesConfiguration the view model
 * posts. One Box layers four things: a scrolling list (vehicle sets, add-on groups, settings
 * links), four bottom sheets that start hidden, an optional confirmation dialog and a loading
 * spinner. The row builders get the remembered selections and sheet states, so each sheet shows
 * whatever a row last stored. Changes leave through the callbacks. A vehicle set's change is sent
 * by the dialog's confirm button, which calls updateDriverVehicleSets. The dialog shows while
 * dialogState holds a value and closes when it is set back to null.
 */
package xyz.be.driver.ui.service_config

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConfirmAction
import xyz.be.driver.ui.endride.CustomBottomSheet
import xyz.be.model.AddOnService
import xyz.be.model.ServicesConfiguration
import xyz.be.model.VehicleConfigInfo
import xyz.be.model.VehicleSet
import xyz.be.model.WaitingTime
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.navigation_topbar.BeRegularTopBar
import xyz.be.new_core_ui.components.navigation_topbar.RegularTopBarUiState
import xyz.be.new_core_ui.components.selection_control.BeToggle
import xyz.be.new_core_ui.components.selection_control.ToggleUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The driver's services: the vehicle sets (with the COD cap under the delivery sets and the
 * waiting time under the long-distance ones) and the add-ons, each with its switch, then the
 * links to the other settings. The sheets give a set's details, the COD caps, the waiting times
 * and an add-on; dialogState's dialog asks before a change.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ServiceConfigScreen(
    viewModel: ServiceConfigViewModel,
    dialogState: MutableState<ServiceConfigActivity.ConfirmDialogState?>,
    onAddEmergency: () -> Unit,
    onCapCodSelected: (WaitingTime) -> Unit,
    onChangeStatusAddOn: (AddOnService) -> Unit,
    onChangeStatusVehicleSet: (VehicleSet) -> Unit,
    onOpenFavoriteDestination: () -> Unit,
    onOpenQuickMessage: () -> Unit,
    onOpenVehicleInfo: (VehicleConfigInfo) -> Unit,
    onRegisterWorkingLocationClick: () -> Unit,
    onWaitingTimeSelected: (WaitingTime) -> Unit
) {
    // Null until the view model posts a configuration. Everything below uses safe calls and
    // orEmpty, so the screen draws with empty lists until then.
    val configuration = viewModel.getServicesConfigurationEvent().observeAsState().value
    val loading = viewModel.isLoading().observeAsState(false).value
    // Kept as a State rather than its value so it can be passed to the row builders and read when
    // they draw.
    val waitingTimeOptions = viewModel.getRoundTripWaitingTime().observeAsState(emptyList())
    val coroutineScope = rememberCoroutineScope()
    // The three remembered selections survive recomposition. The set-detail sheet reads
    // selectedVehicleSet and selectedInfo, and the add-on sheet reads selectedAddOn.
    val selectedVehicleSet = remember { mutableStateOf<VehicleSet?>(null) }
    val selectedInfo = remember { mutableStateOf<VehicleConfigInfo?>(null) }
    val selectedAddOn = remember { mutableStateOf<AddOnService?>(null) }
    // With skipHalfExpanded, every sheet goes straight from hidden to fully open.
    val setDetailSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val capCodSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val waitingTimeSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val addOnSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val vehicleSets = configuration?.vehicleSets.orEmpty()
    val addOnGroups = configuration?.addOnServices.orEmpty()

    Box(modifier = Modifier.fillMaxSize().background(BeColorScheme.supportWhite)) {
        Column(modifier = Modifier.fillMaxSize()) {
            BeRegularTopBar(RegularTopBarUiState(title = "Cài đặt dịch vụ"))
            // weight(1f) gives the list all the height left under the top bar.
            LazyColumn(modifier = Modifier.weight(1f)) {
                item { SectionTitle("Dịch vụ") }
                // VehicleSetItemContent builds a function of the item scope and index, which is
                // called at once with both. Its info lambda stores the tapped set's config info
                // for the details sheet.
                items(vehicleSets.size) { index ->
                    VehicleSetItemContent(
                        vehicleSets, viewModel, onChangeStatusVehicleSet, configuration, coroutineScope, selectedVehicleSet,
                        { selectedInfo.value = viewModel.getVehicleConfigInfo(it) },
                        setDetailSheet, capCodSheet, waitingTimeOptions, waitingTimeSheet
                    )(this, index)
                }
                // Each add-on group adds a title item, then one item per add-on. A group with no
                // items still shows its title.
                addOnGroups.forEach { group ->
                    item { SectionTitle(group.title) }
                    items(group.items.size) { index ->
                        AddOnItemContent(group.items, onChangeStatusAddOn, coroutineScope, selectedAddOn, addOnSheet)(this, index)
                    }
                }
                item { SectionTitle("Cài đặt khác") }
                // Each linkRow call adds one tappable item that runs the given callback.
                linkRow("Điểm đến yêu thích", onOpenFavoriteDestination)
                linkRow("Tin nhắn nhanh", onOpenQuickMessage)
                linkRow("Liên hệ khẩn cấp", onAddEmergency)
                linkRow("Đăng ký khu vực làm việc", onRegisterWorkingLocationClick)
            }
        }

        // The header uses the info's title first, then the selected set's name, then an empty
        // string.
        CustomBottomSheet(
            header = selectedInfo.value?.title ?: selectedVehicleSet.value?.vehicleName.orEmpty(),
            sheetState = setDetailSheet,
            content = {
                val info = selectedInfo.value
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(text = info?.info.orEmpty(), color = BeColorUsage.textDefault, style = BeTypography.bodyMediumRegular)
                    // The more-details button appears only when there is info with non-empty
                    // informationText, and it passes that info on.
                    if (info != null && info.informationText.isNotEmpty()) {
                        BeButton(uiState = ButtonUiState(label = "Xem thêm")) { onOpenVehicleInfo(info) }
                    }
                }
            },
            onClose = { coroutineScope.launch { setDetailSheet.hide() } }
        )
        // An option counts as chosen when its value equals the current capacity. With no
        // driverCapCod the sheet has no options.
        OptionSheet("COD tối đa", capCodSheet, coroutineScope, configuration?.driverCapCod?.suggestions.orEmpty(),
            { it.value == configuration?.driverCapCod?.capacity }, onCapCodSelected)
        // Here the chosen option is the one whose isSelected flag is set.
        OptionSheet("Thời gian chờ tối đa", waitingTimeSheet, coroutineScope, waitingTimeOptions.value, { it.isSelected }, onWaitingTimeSelected)
        CustomBottomSheet(
            header = selectedAddOn.value?.name.orEmpty(),
            sheetState = addOnSheet,
            content = {
                val addOn = selectedAddOn.value
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(text = addOn?.description.orEmpty(), color = BeColorUsage.textDefault, style = BeTypography.bodyMediumRegular)
                    // The button's label follows isSelected. Tapping it hands the add-on on and
                    // hides the sheet; selectedAddOn itself is not changed here.
                    if (addOn != null) {
                        BeButton(uiState = ButtonUiState(label = if (addOn.isSelected) "Tắt" else "Bật")) {
                            onChangeStatusAddOn(addOn)
                            coroutineScope.launch { addOnSheet.hide() }
                        }
                    }
                }
            },
            onClose = { coroutineScope.launch { addOnSheet.hide() } }
        )

        // The dialog comes after the sheets in the Box, so it is drawn above them.
        dialogState.value?.let { dialog -> ConfirmDialog(dialog, viewModel, dialogState) }

        // The spinner is the last child, so it is drawn above the list, the sheets and the dialog.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = BeColorScheme.primaryYellow300)
        }
    }
}

/** A vehicle set's row: its name (with a link to its details when it has some) and its switch. */
@Composable
fun VehicleSetUI(viewModel: ServiceConfigViewModel, vehicleSet: VehicleSet, modifier: Modifier, onVehicleSetClick: (VehicleSet) -> Unit) {
    // The Row builds its own modifier; the modifier passed in only goes to the name column.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = modifier.weight(1f)) {
            Text(text = vehicleSet.vehicleName, color = BeColorUsage.textDefault, style = BeTypography.bodyMediumRegular)
            // The details link is shown only when the view model returns config info for this set.
            // The lookup runs on every recomposition.
            if (viewModel.getVehicleConfigInfo(vehicleSet) != null) {
                Text(text = "Xem chi tiết", color = BeColorUsage.textLink, style = BeTypography.bodyMediumRegular)
            }
        }
        // The switch shows isSelected but does not flip by itself; a tap only passes the set to
        // onVehicleSetClick.
        BeToggle(ToggleUiState(isChecked = vehicleSet.isSelected)) { onVehicleSetClick(vehicleSet) }
    }
}

/** The COD cap, under the last delivery set while delivery is on. */
@Composable
fun CapCodUI(servicesConfiguration: ServicesConfiguration?, vehicleSet: VehicleSet, modifier: Modifier) {
    // Without driverCapCod, nothing is drawn.
    val capCod = servicesConfiguration?.driverCapCod ?: return
    // The row appears only under the set that equals lastDeliveryElement, and only while delivery
    // is available.
    if (servicesConfiguration.isDeliveryAvailable && servicesConfiguration.lastDeliveryElement == vehicleSet) {
        // Shows the text of the suggestion whose value matches the capacity. Otherwise the
        // capacity is formatted with digit grouping, e.g. 2000000 becomes "2,000,000" in an
        // English locale.
        ValueRow("COD tối đa", capCod.suggestions.firstOrNull { it.value == capCod.capacity }?.text ?: "%,d".format(capCod.capacity), modifier)
    }
}

/** The longest wait of a long-distance round trip, under the last long-distance set while one is on. */
@Composable
fun WaitingTimeUI(servicesConfiguration: ServicesConfiguration?, waitingTimeOptions: List<WaitingTime>, vehicleSet: VehicleSet, modifier: Modifier) {
    // All three must hold: long-distance is available, this set equals lastBeFarElement, and there
    // are options to show.
    if (servicesConfiguration?.isBeFarAvailable == true && servicesConfiguration.lastBeFarElement == vehicleSet && waitingTimeOptions.isNotEmpty()) {
        // Shows an empty value when no option is selected.
        ValueRow("Thời gian chờ tối đa", waitingTimeOptions.firstOrNull { it.isSelected }?.text.orEmpty(), modifier)
    }
}

/** An add-on's row: its name and description, and its switch (off while the driver may not use it). */
@Composable
fun AddOnServiceUI(addOnService: AddOnService, modifier: Modifier, onServiceClick: (AddOnService) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = modifier.weight(1f)) {
            Text(text = addOnService.name, color = BeColorUsage.textDefault, style = BeTypography.bodyMediumRegular)
            Text(text = addOnService.description, color = BeColorUsage.textSub, style = BeTypography.bodyMediumRegular)
        }
        // The add-on's isEnabled goes to the switch as isEnable. A tap passes the add-on to
        // onServiceClick.
        BeToggle(ToggleUiState(isChecked = addOnService.isSelected, isEnable = addOnService.isEnabled)) { onServiceClick(addOnService) }
    }
}

/**
 * A full-width grey band used as a section header.
 */
@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        color = BeColorUsage.textSub,
        style = BeTypography.bodyMediumRegular,
        modifier = Modifier.fillMaxWidth().background(BeColorScheme.neutral50).padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

/**
 * An extension on LazyListScope that adds one item. clickable comes before padding, so the padded
 * area is tappable too.
 */
private fun LazyListScope.linkRow(title: String, onClick: () -> Unit) = item {
    Text(
        text = title,
        color = BeColorUsage.textDefault,
        style = BeTypography.bodyMediumRegular,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp)
    )
}

@Composable
private fun ValueRow(title: String, value: String, modifier: Modifier) {
    // The 32dp indent, against the 16dp of the set rows, sets a value row in under its set.
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp)) {
        Text(text = title, color = BeColorUsage.textSub, style = BeTypography.bodyMediumRegular, modifier = Modifier.weight(1f))
        Text(text = value, color = BeColorUsage.textLink, style = BeTypography.bodyMediumRegular)
    }
}

/** A sheet of choices; choosing one hands it on and closes the sheet. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OptionSheet(
    header: String,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    options: List<WaitingTime>,
    isChosen: (WaitingTime) -> Boolean,
    onChoose: (WaitingTime) -> Unit
) {
    // Shared by the COD and waiting-time sheets, which both list WaitingTime options.
    CustomBottomSheet(
        header = header,
        sheetState = sheetState,
        content = {
            Column {
                // One tappable row per option; the chosen option is drawn in the link colour.
                options.forEach { option ->
                    Text(
                        text = option.text,
                        color = if (isChosen(option)) BeColorUsage.textLink else BeColorUsage.textDefault,
                        style = BeTypography.bodyMediumRegular,
                        modifier = Modifier.fillMaxWidth().clickable {
                            // The choice is handed on first, then the sheet is hidden in a
                            // coroutine, since hide() is a suspending animation.
                            onChoose(option)
                            coroutineScope.launch { sheetState.hide() }
                        }.padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
            }
        },
        onClose = { coroutineScope.launch { sheetState.hide() } }
    )
}

/** The confirmation dialog; confirming a vehicle set's change sends it. */
@Composable
private fun ConfirmDialog(
    dialog: ServiceConfigActivity.ConfirmDialogState,
    viewModel: ServiceConfigViewModel,
    dialogState: MutableState<ServiceConfigActivity.ConfirmDialogState?>
) {
    // A dimmed full-screen scrim. Tapping it closes the dialog only when the dialog is
    // dismissible.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f))
            .clickable(enabled = dialog.dismissible) { dialogState.value = null },
        contentAlignment = Alignment.Center
    ) {
        Card(modifier = Modifier.padding(24.dp)) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // An empty title or message is skipped rather than drawn as a blank line.
                if (dialog.title.isNotEmpty()) Text(text = dialog.title, color = BeColorUsage.textDefault, style = BeTypography.titleMediumBold)
                if (dialog.message.isNotEmpty()) Text(text = dialog.message, color = BeColorUsage.textDefault, style = BeTypography.bodyMediumRegular)
                // Optional extra content, drawn between the message and the buttons.
                dialog.content?.invoke()
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(modifier = Modifier.weight(1f)) {
                        // Cancel only clears dialogState, which closes the dialog without sending
                        // anything.
                        BeButton(uiState = ButtonUiState(type = ButtonType.SECONDARY, label = dialog.cancelText)) { dialogState.value = null }
                    }
                    Box(modifier = Modifier.weight(1f)) {
                        // The confirm button shows its loading state while dialog.loading is true.
                        BeButton(uiState = ButtonUiState(label = dialog.confirmText, state = if (dialog.loading) ButtonState.LOADING else ButtonState.DEFAULT)) {
                            // The vehicle-status action sends the set only when the dialog carries
                            // one.
                            when (dialog.action) {
                                ConfirmAction.CONFIRM_CHANGE_VEHICLE_STATUS -> dialog.vehicleSet?.let { viewModel.updateDriverVehicleSets(it) }
                            }
                            // The dialog closes after every confirm tap, whatever the action was.
                            dialogState.value = null
                        }
                    }
                }
            }
        }
    }
}
