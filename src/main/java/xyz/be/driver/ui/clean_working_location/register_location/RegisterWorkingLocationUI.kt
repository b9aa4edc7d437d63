/*
 * Renders a screen where the driver picks working locations from a searchable checklist and
 * confirms the picked set. The screen seeds its own selection from driverLocations and narrows
 * workingLocations by the search text. It then shows a select-all row followed by one checkbox row
 * for each visible location. The selection is a remembered Set held by the screen, and each tap
 * replaces it with a new set. Confirm passes the set to onConfirm as a list and then clears it.
 * While loading, an overlay absorbs taps and the close icon does nothing.
 */
package xyz.be.driver.ui.clean_working_location.register_location

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import kotlin.collections.emptySet

import xyz.be.driver.R
import xyz.be.model.clean_working_location.WorkingLocation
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
import xyz.be.new_core_ui.components.form.BeBoxSearch
import xyz.be.new_core_ui.components.form.BoxSearchUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Reports results only through its callbacks: onBackClick from the close icon and onConfirm from
 * the bottom button. No selection is written back into workingPreferencesState.
 */
@Composable
fun RegisterWorkingLocationUI(
    loadingState: State<Boolean>,
    workingPreferencesState: State<WorkingPreferences>,
    onBackClick: () -> Unit,
    onConfirm: (List<WorkingLocation>) -> Unit
) {
    // Reading the state values during composition subscribes this composable to them, so a new
    // WorkingPreferences recomposes the whole screen.
    val workingLocations = workingPreferencesState.value.workingLocations
    val driverLocations = workingPreferencesState.value.driverLocations
    val focusManager = LocalFocusManager.current
    // Held with remember, so the search text survives recomposition but is not saved across
    // activity recreation.
    var stateBoxSearch by remember {
        mutableStateOf(
            BoxSearchUiState(
                value = "",
                placeholder = "Nhập quận huyện"
            )
        )
    }
    // Checked state is tested elsewhere by locationId. The plus and minus calls below use the
    // equality of WorkingLocation itself.
    var selectedDriverLocations by remember {
        mutableStateOf(setOf<WorkingLocation>())
    }

    // Runs on first composition and again whenever driverLocations changes, overwriting any local
    // picks with the stored list.
    LaunchedEffect(driverLocations) {
        selectedDriverLocations = driverLocations.toSet()
    }
    // Built again on every composition. It is never added to the selection, and its row gets
    // isSelected passed in, so its id is never matched against real locations.
    val optionAll = WorkingLocation(locationId = -1, locationName = "Chọn tất cả")
    // Recomputed only when the query or the list changes. The match is a case-sensitive substring
    // test, so the query "an" matches "Tan" but not "TAN". A query of only spaces counts as blank
    // and shows the full list.
    val filteredWorkingLocations = remember(stateBoxSearch.value, workingLocations) {
        if (stateBoxSearch.value.isBlank()) workingLocations
        else {
            workingLocations.filter {
                it.locationName.contains(stateBoxSearch.value)
            }
        }
    }
    // With a search active, checked when every matching row is selected. Otherwise checked only
    // when the counts match and something is selected, so an empty location list never shows
    // select-all as checked. For example, 5 of 5 is checked but 0 of 0 is not.
    val isSelectAll = if (stateBoxSearch.value.isNotBlank()) {
        filteredWorkingLocations.isNotEmpty() && filteredWorkingLocations.all { location ->
            selectedDriverLocations.any { it.locationId == location.locationId }
        }
    } else selectedDriverLocations.size == workingLocations.size &&
            selectedDriverLocations.isNotEmpty()
    val colorScheme = BeColorScheme
    val colorUsage = BeColorUsage
    // The overlay is drawn after the Column inside this Box, so it sits on top and covers the
    // whole screen.
    Box(
        modifier = Modifier
            .semantics {
                contentDescription = "xyz.be.driver.ui_new.view.RegisterWorkingLocationScreen"
            }
            .background(colorUsage.themeExtra)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A tap on empty space clears focus from the search field, with no ripple shown.
        Column(
            modifier = Modifier
                .background(colorScheme.supportWhite)
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        focusManager.clearFocus()
                    }
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // The loading flag is passed down so the close icon can ignore taps while loading.
            BarLayout(
                isLoading = loadingState.value,
                onBackClick = onBackClick
            )
            BeDivider(
                DividerUiState(
                    type = DividerType.LINE,
                    direction = DividerDirection.HORIZONTAL
                )
            )
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                // Each edit replaces the whole search state through copy. Clearing sets the value
                // to an empty string, which makes the filtered list the full list again.
                BeBoxSearch(
                    uiState = stateBoxSearch,
                    onValueChange = { stateBoxSearch = stateBoxSearch.copy(value = it) },
                    onClearClick = { stateBoxSearch = stateBoxSearch.copy(value = "") }
                )
            }
            // weight(1f) gives the list the height that is left over, so the bottom button row
            // stays on screen however long the list is.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                content = {
                    item {
                        // With a search active, the select-all row only touches the visible rows.
                        // For example, with {A} selected and the search matching {B, C}, checking
                        // gives {A, B, C} and unchecking gives {A}. With no search, checking
                        // replaces the selection with the full list and unchecking empties it.
                        CheckboxLayout(
                            workingLocation = optionAll,
                            selectedDriverLocations = selectedDriverLocations,
                            isSelected = isSelectAll,
                            onCheckedChange = {
                                selectedDriverLocations = if (it) {
                                    if (stateBoxSearch.value.isNotBlank()) {
                                        selectedDriverLocations.plus(filteredWorkingLocations).toSet()
                                    } else workingLocations.toSet()
                                } else {
                                    if (stateBoxSearch.value.isNotBlank()) {
                                        selectedDriverLocations.minus(filteredWorkingLocations).toSet()
                                    } else emptySet()
                                }
                            }
                        )
                    }

                    items(
                        items = filteredWorkingLocations,
                        key = { it.locationId }
                    ) { location ->
                        val isSelected = selectedDriverLocations.any {
                            it.locationId == location.locationId
                        }

                        // No isSelected is passed, so CheckboxLayout computes the same id check as
                        // the value above by default.
                        CheckboxLayout(
                            workingLocation = location,
                            selectedDriverLocations = selectedDriverLocations
                        ) {
                            // Uses isSelected as captured at composition. The tap removes the
                            // location if it was shown as checked and adds it otherwise. A new set
                            // is assigned, so the state write triggers recomposition.
                            selectedDriverLocations = if (isSelected) {
                                selectedDriverLocations.minus(location)
                            } else {
                                selectedDriverLocations.plus(location)
                            }.toSet()
                        }
                    }
                }
            )
            BeDivider(
                DividerUiState(
                    type = DividerType.LINE,
                    direction = DividerDirection.HORIZONTAL
                )
            )
            Row(
                modifier = Modifier
                    .background(colorScheme.supportWhite)
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        bottom = 12.dp,
                        end = 16.dp
                    ),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // The count tracks the selection size. For example, three picked locations add
                // "(3)" to the label.
                val buttonText = if (selectedDriverLocations.isEmpty()) {
                    "Xác nhận"
                } else {
                    "Xác nhận (${selectedDriverLocations.size})"
                }
                // onConfirm receives a list copy, taken before the clear, so clearing does not
                // touch what the caller got. The selection is seeded again only if driverLocations
                // later changes.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.LARGE,
                        label = buttonText
                    ),
                    onClick = {
                        onConfirm(selectedDriverLocations.toList())
                        selectedDriverLocations = emptySet()
                    }
                )
            }
        }
        // Present only while loading. The empty onClick consumes taps so the rows and buttons
        // underneath cannot react.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            // Swallows clicks while the loading indicator is shown
            Box(
                modifier = Modifier.fillMaxSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                    }
                ),
                contentAlignment = Alignment.Center
            ) {
                // drawBehind paints a white ring under the spinner's arc. The radius is inset by
                // half the stroke width so the ring sits centered on the arc's track. For example,
                // at a density of 1 a 40px indicator gets a radius of 20 − 2 = 18px.
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        drawCircle(
                            Color.White,
                            center = Offset(size.width / 2, size.height / 2),
                            radius = size.minDimension / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(3f)
                        )
                    },
                    color = colorScheme.primaryYellow300,
                    strokeWidth = strokeWidth,
                )
            }
        }
    }
}

/**
 * Draws a fixed 56dp header with a 24dp close icon on the left and the title text next to it.
 */
@Composable
private fun BarLayout(
    isLoading: Boolean,
    onBackClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(BeColorScheme.supportWhite),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon itself is the tap target, with no ripple, and it has a test tag for UI
            // tests. Taps are dropped while isLoading is true.
            Image(
                painter = painterResource(R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (!isLoading) onBackClick.invoke()
                        }
                    )
            )
        }
        // Carries a test tag and sits 16dp after the icon box.
        Text(
            text = "Danh sách quận huyện",
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold,
            modifier = Modifier
                .testTag("at_header_title")
                .padding(start = 16.dp)
        )
    }
}

/**
 * One checkbox row of a location. Without isSelected the row is checked when the selection holds
 * a location of the same id. A tap passes the opposite of the shown state.
 */
@Composable
private fun CheckboxLayout(
    workingLocation: WorkingLocation,
    selectedDriverLocations: Set<WorkingLocation>,
    isSelected: Boolean = selectedDriverLocations.any { it.locationId == workingLocation.locationId },
    onCheckedChange: (Boolean) -> Unit
) {
    // The whole row is the tap target, so a tap on the text toggles the row just as a tap on the
    // icon does.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!isSelected) }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The drawable switches with isSelected, which makes the row's checked state visible.
        Image(
            painter = painterResource(getCheckBoxIcon(isSelected)),
            contentDescription = "",
            contentScale = ContentScale.None
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = workingLocation.locationName,
            style = BeTypography.bodyMediumRegular,
            color = BeColorUsage.textDefault
        )
    }
}

// Checkbox drawable for the given selection state
private fun getCheckBoxIcon(isChecked: Boolean): Int =
    if (isChecked) R.drawable.be_ics_picon_control_check_box24_select_enable
    else R.drawable.be_ics_picon_control_check_box24_unselect_enable
