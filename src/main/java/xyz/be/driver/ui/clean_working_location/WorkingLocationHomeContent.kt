package xyz.be.driver.ui.clean_working_location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.model.clean_working_location.WorkingPreferences
import xyz.be.model.clean_working_location.WorkingShift
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The screen's content, fed from the view model's loading flag and working preferences. Before the
 * first load the screen shows empty lists and no spinner.
 */
@Composable
fun WorkingLocationContent(
    viewModel: WorkingLocationHomeViewModel,
    onBack: () -> Unit,
    onAddWorkingLocation: () -> Unit,
    onAddWorkingShift: () -> Unit,
) {
    val loadingState = viewModel.isLoading.observeAsState(false)
    val workingPreferencesState = viewModel.workingPreferencesState.observeAsState(WorkingPreferences())
    WorkingLocationHomeUI(
        loadingState = loadingState,
        workingPreferencesState = workingPreferencesState,
        onBackClick = onBack,
        onAddWorkingLocationClick = onAddWorkingLocation,
        onAddWorkingShiftClick = onAddWorkingShift,
    )
}

/**
 * The two sections of the list: the driver's working locations, then the working shifts, each
 * under a header whose button opens its register screen.
 */
fun LazyListScope.WorkingLocationLazyContent(
    workingLocationList: List<WorkingLocation>,
    workingDayList: List<WorkingDay>,
    workingShiftList: List<WorkingShift>,
    onAddWorkingLocationClick: () -> Unit,
    onAddWorkingShiftClick: () -> Unit,
) {
    item {
        SectionHeader("Khu vực nhận việc", "at_button_change_location", onAddWorkingLocationClick)
    }
    item {
        ExpandableFlowRow(workingLocationList)
    }
    item {
        SectionHeader("Ca làm việc", "at_button_change_shift", onAddWorkingShiftClick)
    }
    item {
        WorkingShift(workingDayList, workingShiftList)
    }
}

@Composable
private fun SectionHeader(title: String, actionTag: String, onActionClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold,
        )
        Text(
            text = "Thay đổi",
            modifier = Modifier
                .testTag(actionTag)
                .clickable(onClick = onActionClick),
            color = BeColorScheme.primaryBlue600,
            style = BeTypography.bodySmallBold,
        )
    }
}

/**
 * Every location as a chip in one full-width flow row; measured only, to count the chips a row
 * holds.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowItemsContent(displayedItems: List<WorkingLocation>) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        displayedItems.forEach { LocationChip(it, 32.dp) }
    }
}

/**
 * The chips shown in the flow row, each itemWidth high with itemSpacing below it.
 */
@Composable
fun FlowItemsWithMoreContent(displayedItems: List<WorkingLocation>, itemSpacing: Dp, itemWidth: Dp) {
    displayedItems.forEach { location ->
        Box(modifier = Modifier.padding(bottom = itemSpacing)) {
            LocationChip(location, itemWidth)
        }
    }
}

@Composable
private fun LocationChip(location: WorkingLocation, height: Dp) {
    Box(
        modifier = Modifier
            .height(height)
            .background(BeColorScheme.neutral25, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = location.locationName,
            color = BeColorUsage.textDefault,
            style = BeTypography.bodySmallRegular,
        )
    }
}

/**
 * One line per working day: the day's name and the names of its shifts, in the order of the shift
 * list. A shift id with no shift of that id is left out.
 */
@Composable
fun WorkingShiftCardContent(workingDayList: List<WorkingDay>, workingShiftList: List<WorkingShift>) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        workingDayList.forEach { day ->
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = day.toVietnamese(),
                    modifier = Modifier.weight(1f),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.bodySmallBold,
                )
                Text(
                    text = workingShiftList
                        .filter { it.id in day.shiftsId }
                        .joinToString(", ") { "${it.name} (${it.startTime} - ${it.endTime})" },
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodySmallRegular,
                )
            }
        }
    }
}
