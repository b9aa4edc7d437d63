/*
 * Renders a full-screen picker where the user ticks which of the loaded shifts they work on each
 * day of the week, then hands the chosen days back through onConfirm. RegisterWorkingShiftUI keeps
 * the selection as local state seeded from the preferences' workingDays. It derives the whole-week
 * checkbox from that selection and rebuilds the selection on each tap through toggleShift or the
 * select-all row. Shifts are referred to by their position in the shifts list, not by any field of
 * the shift. While loadingState is true, taps on the back and confirm buttons do nothing and an
 * overlay with a spinner covers the screen.
 */
package xyz.be.driver.ui.clean_working_location.register_location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import xyz.be.driver.R
import xyz.be.model.clean_working_location.DayOfWeek
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingPreferences
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Stateless towards its caller: it reads both State holders and reports results only through
 * onBackClick and onConfirm, while the in-progress selection lives in this composable's own
 * remembered state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegisterWorkingShiftUI(
    loadingState: State<Boolean>,
    workingPreferencesState: State<WorkingPreferences>,
    onBackClick: () -> Unit,
    onConfirm: (List<WorkingDay>) -> Unit
) {
    val loading by loadingState
    // Both values are read from the State on each recomposition, so new preferences from the
    // caller redraw the shift rows at once.
    val shifts = workingPreferencesState.value.shifts
    val workingDays = workingPreferencesState.value.workingDays

    // Starts empty on first composition and is filled only once the effect below runs, so the
    // first frame shows nothing ticked.
    var selectedWorkingDays by remember { mutableStateOf<List<WorkingDay>>(emptyList()) }
    // Keyed on workingDays, so the selection is overwritten whenever the caller supplies a list
    // that is not equal to the previous one, discarding local ticks; an equal list leaves the
    // user's edits alone.
    LaunchedEffect(workingDays) {
        selectedWorkingDays = workingDays
    }
    // True only when every DayOfWeek has a matching entry, compared case-insensitively, whose
    // shift count equals the number of shifts, and there is at least one shift. With 3 shifts, six
    // days holding [0,1,2] and one holding [0,2] gives false. It compares counts only, not which
    // indices are present.
    val isSelectedAllWeekDays = DayOfWeek.entries.all {
        val safeArray = selectedWorkingDays.find { select -> select.weekday.lowercase() == it.name.lowercase() }?.shiftsId ?: emptyList()
        safeArray.size == shifts.size && shifts.isNotEmpty()
    }

    Box(
        modifier = Modifier
            .semantics {
                // Exposes testTag values, such as the tags in BarLayout, as resource ids to UI
                // automation tools.
                testTagsAsResourceId = true
            }
            .background(
                color = BeColorUsage.themeExtra
            )
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = BeColorScheme.supportWhite
                )
                .fillMaxSize()
        ) {
            // Passes the plain Boolean so the header's close action can ignore taps while loading.
            BarLayout(loading, onBackClick)
            // Has no content and no width modifier, so it only adds 16dp of vertical space below
            // the header.
            Row(
                modifier = Modifier
                    .background(
                        color = BeColorScheme.neutral25
                    )
                    .padding(vertical = 8.dp)
            ) {
            }
            // weight(1f) gives the list the height left over by the header and the button row,
            // which keeps the confirm row at the bottom however long the list is.
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
            ) {
                // The whole-week row acts as a bulk toggle for all days.
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // If the whole week is already fully selected, this clears
                                // everything. Otherwise it replaces the selection with every day
                                // holding every shift index, even for days that were partly
                                // ticked. With 3 shifts each day gets [0,1,2].
                                selectedWorkingDays = if (isSelectedAllWeekDays) {
                                    emptyList()
                                } else {
                                    val range = shifts.indices.toList()
                                    DayOfWeek.entries.map { dayOfWeek ->
                                        WorkingDay(dayOfWeek.name.lowercase(), range)
                                    }
                                }
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(getCheckBoxIcon(isSelectedAllWeekDays)),
                            contentDescription = "",
                            contentScale = ContentScale.None
                        )
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = "CẢ TUẦN",
                            style = BeTypography.titleSmallBold,
                            color = BeColorUsage.textDefault
                        )
                    }
                }
                // One section per DayOfWeek entry, in enum order. Each section's ticks come from
                // the matching selected day, or from nothing if that day has no entry.
                items(DayOfWeek.entries) { dayOfWeek ->
                    val shiftsSelected: List<Int> = selectedWorkingDays.find {
                        it.weekday.lowercase() == dayOfWeek.name.lowercase()
                    }?.shiftsId ?: emptyList()

                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                        text = dayOfWeek.vietnameseName,
                        style = BeTypography.titleSmallBold,
                        color = BeColorScheme.neutral600
                    )
                    // With no shifts, every day shows this hint instead of checkboxes, and the
                    // whole-week checkbox can never appear ticked.
                    if (shifts.isEmpty()) {
                        Text(
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            text = "Vui lòng thêm ca dưới đây",
                            textAlign = TextAlign.Center,
                            style = BeTypography.bodyMediumRegular,
                            color = BeColorScheme.neutral600
                        )
                    }
                    // The position indexShift is what gets stored in shiftsId and compared in
                    // isSelected.
                    shifts.forEachIndexed { indexShift, shift ->
                        val isSelected = shiftsSelected.contains(indexShift)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Passes the lowercased enum name, so days added here use the
                                    // same weekday spelling as the select-all row.
                                    selectedWorkingDays = toggleShift(
                                        selectedWorkingDays,
                                        dayOfWeek.name.lowercase(),
                                        indexShift
                                    )
                                }
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(getCheckBoxIcon(isSelected)),
                                contentDescription = "",
                                contentScale = ContentScale.None
                            )
                            Text(
                                modifier = Modifier.padding(start = 8.dp),
                                text = shift.name,
                                style = BeTypography.bodyMediumBold,
                                color = BeColorUsage.textDefault
                            )
                        }
                    }
                }
            }
            BeDivider(DividerUiState(DividerType.LINE, DividerDirection.HORIZONTAL))
            Row(
                modifier = Modifier
                    .background(
                        color = BeColorScheme.supportWhite
                    )
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // Total number of ticked shift slots across all days. A day whose last shift was
                // unticked still counts as an entry but adds 0, so the label can read with (0)
                // while the list is non-empty.
                val countUnAssignedShifts = selectedWorkingDays.sumOf { it.shiftsId.size }
                BeButton(
                    uiState = ButtonUiState(
                        label = if (selectedWorkingDays.isEmpty()) "Xác nhận" else "Xác nhận ($countUnAssignedShifts)",
                        type = ButtonType.PRIMARY,
                        size = ButtonSize.LARGE,
                        state = ButtonState.DEFAULT,
                        widthType = ButtonWidthType.FULL
                    ),
                    onClick = {
                        if (loading) return@BeButton
                        onConfirm(selectedWorkingDays)
                    }
                )
            }
        }

        // Declared after the Column inside the same Box, so it is drawn on top and receives
        // touches first.
        if (loading) {
            // Used both as the spinner's stroke width and as the radius of the white disc drawn
            // behind it.
            val sizeIndi = 4.dp
            // Swallows touches while loading
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {

                    }, contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // Draws a filled white circle of 4dp radius at the centre of the
                        // indicator's bounds, beneath the spinner's arc.
                        drawCircle(
                            color = Color.White,
                            radius
                            = sizeIndi.toPx(),
                            style = Fill
                        )
                    },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = sizeIndi
                )
            }
        }
    }
}

/**
 * Header row: a 24dp close icon tagged for automation, followed by the screen title.
 */
@Composable
private fun BarLayout(loading: Boolean, onBackClick: () -> Unit) {
    // Remembered together with indication = null so that taps on the icon show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = BeColorScheme.supportWhite
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true
                    ) {
                        // Ignores the tap while loading, in the same way as the confirm button.
                        if (loading) return@clickable
                        onBackClick()
                    },
                painter = painterResource(R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(color = BeColorUsage.iconDefault)
            )
        }
        // title
        Text(
            modifier = Modifier.testTag("at_header_title").padding(start = 16.dp),
            text = "Chọn ca làm",
            style = BeTypography.titleMediumBold,
            color = BeColorUsage.textDefault,
        )
    }

}

/**
 * Returns a new list with the given shift index flipped for the given weekday, leaving the input
 * list unchanged so the state setter sees a new value. The weekday is matched case-insensitively.
 * A missing day is appended with just this shift, and an existing day is replaced in its original
 * position.
 */
private fun toggleShift(workingDays: List<WorkingDay>, weekday: String, shiftId: Int): List<WorkingDay> {
    val result = workingDays.toMutableList()
    // Takes the first match only, so if two entries differ only by case, just the first one is
    // changed.
    val workingDay = result.find { it.weekday.lowercase() == weekday.lowercase() }
    if (workingDay == null) {
        // Example: toggling shift 1 for a day with no entry appends that day with [1].
        result.add(WorkingDay(weekday, listOf(shiftId)))
    } else {
        // A copy, so the WorkingDay already held in state is not mutated.
        val shiftIds = workingDay.shiftsId.toMutableList()
        if (shiftIds.contains(shiftId)) {
            shiftIds.remove(shiftId)
        } else {
            shiftIds.add(shiftId)
        }
        // indexOf relies on equality, so this finds the first entry equal to the match, which is
        // the matched entry itself or an identical one. Unticking the last shift leaves the day in
        // the list with an empty shiftsId rather than removing it.
        result[result.indexOf(workingDay)] = workingDay.copy(shiftsId = shiftIds)
    }
    return result
}

/**
 * Returns a drawable resource id for painterResource: the selected or the unselected checkbox.
 */
private fun getCheckBoxIcon(isChecked: Boolean): Int {
    return if (isChecked) R.drawable.be_ics_picon_control_check_box24_select_enable
    else R.drawable.be_ics_picon_control_check_box24_unselect_enable
}
