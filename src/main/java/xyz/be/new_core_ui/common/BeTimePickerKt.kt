/*
 * Builds the time picker's Compose UI: a title row with a close icon, an hour wheel, a minute
 * wheel and a confirm button. Each ItemPicker repeats its strings across Int.MAX_VALUE rows and
 * starts near the middle, so it can be flung either way. Whenever the first visible row changes,
 * it writes the middle row's string into a MutableState owned by TimePicker. On confirm,
 * TimePicker parses those strings back to numbers.
 */
@file:JvmName("BeTimePickerKt")

package xyz.be.new_core_ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.components.navigation_bottombar.BeNavigationBottomAction
import xyz.be.new_core_ui.components.navigation_bottombar.NavigationBottomActionType
import xyz.be.new_core_ui.components.navigation_bottombar.NavigationBottomActionUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Shows visibleCount rows, each as tall as a measured item. The row at offset visibleCount / 2
 * (the fourth of 7) is the selection. An empty list throws ArithmeticException, because the start
 * index and getRealItem both take a remainder by list.size.
 */
@Composable
fun ItemPicker(
    modifier: Modifier = Modifier,
    list: List<String>,
    state: MutableState<String>,
    selectedIndex: Int,
    visibleCount: Int = 7,
) {
    // Start near the middle of a practically endless list so it can scroll both ways
    val initialIndex = selectedIndex -
            visibleCount / 2 + (Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % list.size)

    val mState = remember {
        mutableStateOf(initialIndex)
    }

    // Example with 24 hours, 7 rows and selectedIndex 9: Int.MAX_VALUE / 2 is 1073741823.
    // Subtracting its remainder by 24 (15) gives 1073741808, a multiple of 24. Adding 9 - 3 makes
    // row 1073741814 the first row, so the middle row 1073741817 wraps to index 9.
    val listState = rememberLazyListState(initialIndex)

    // Flings come to rest on an item edge, keeping a whole row in the middle slot.
    val snapBehavior = rememberSnapFlingBehavior(listState)

    // Despite its name, this holds one item's height as reported by onSizeChanged. It stays 0
    // until an item is measured, so the list and the divider band have zero height before then.
    var listScrollHeight by remember { mutableStateOf(0) }

    val itemHeightPixels = listScrollHeight
    val itemHeightDp = with(LocalDensity.current) { itemHeightPixels.toDp() }

    LaunchedEffect(listState) {
        // snapshotFlow emits the first visible index at start and after each change. The selection
        // is the row visibleCount / 2 below it.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            mState.value = index
            state.value = getRealItem(index + visibleCount / 2, list)
        }
    }

    Box(modifier) {
        // Drawn before the LazyColumn, so the band sits behind the middle row's text, three item
        // heights down for 7 rows.
        Divider(
            modifier = Modifier
                .offset(y = itemHeightDp * (visibleCount / 2))
                .height(itemHeightDp),
            color = Color(0xFFF2F5F7),
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(visibleCount * itemHeightDp),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = snapBehavior,
        ) {
            // Int.MAX_VALUE rows make the list practically endless; getRealItem repeats the labels
            // across them.
            items(Int.MAX_VALUE) { index ->
                CenterText(
                    getRealItem(index, list),
                    BeTypography.titleMediumBold,
                    BeColorUsage.textDefault,
                    Modifier.onSizeChanged { size -> listScrollHeight = size.height },
                )
            }
        }
    }
}

@Composable
internal fun TimePicker(
    timePicker: BeTimePicker,
    timeState: TimeState,
    onDismiss: () -> Unit,
    onConfirmClick: (TimeState, BeTimePicker) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CenterText(
                "Gi\u1edd \u0111\u00f3n",
                BeTypography.titleMediumBold,
                BeColorUsage.textDefault,
                Modifier.weight(1f),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(R.drawable.be_ics_picon_user_interface_close_small24),
                contentDescription = "",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDismiss() },
                    ),
                tint = BeColorUsage.iconDefault,
            )
        }
        BeDivider(DividerUiState())

        // Zero-padded labels let indexOf find the start value, for example hour 7 becomes "07" at
        // index 7.
        val hours = (0..23).map { hour -> if (hour < 10) "0$hour" else hour.toString() }
        val selectedHour = if (timeState.hour < 10) "0${timeState.hour}" else timeState.hour.toString()
        val hourIndex = hours.indexOf(selectedHour)
        // remember keeps the first value across recompositions; after that, only ItemPicker writes
        // it.
        val hourState = remember { mutableStateOf(selectedHour) }

        val minutes = (0..59).map { minute -> if (minute < 10) "0$minute" else minute.toString() }
        val selectedMinute = if (timeState.minute < 10) "0${timeState.minute}" else timeState.minute.toString()
        val minuteIndex = minutes.indexOf(selectedMinute)
        val minuteState = remember { mutableStateOf(selectedMinute) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        ) {
            ItemPicker(Modifier.weight(1f), hours, hourState, hourIndex)
            ItemPicker(Modifier.weight(1f), minutes, minuteState, minuteIndex)
        }
        BeDivider(DividerUiState())
        BeNavigationBottomAction(
            NavigationBottomActionUiState(NavigationBottomActionType.PRIMARY, "X\u00e1c nh\u1eadn"),
            {
                // The padded strings parse back with toInt, so "07" and "30" give TimeState(7,
                // 30).
                onConfirmClick(TimeState(hourState.value.toInt(), minuteState.value.toInt()), timePicker)
            },
        )
    }
}

/**
 * Wraps a row index onto the list: row 1073741817 with 24 hours gives 1073741817 % 24 = 9, the
 * label "09".
 */
private fun getRealItem(index: Int, list: List<String>): String {
    return list[index % list.size]
}
