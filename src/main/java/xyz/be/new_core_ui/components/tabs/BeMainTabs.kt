/*
 * Draws a row of main tabs, each with a label, an optional number badge, an optional sub label and
 * a 2dp indicator line, coloured by the tabs' category and by each tab's active, inactive or
 * disabled state. BeMainTabs chooses between an equal-width row for exactly 2, 3 or 4 tabs and a
 * horizontally scrolling row. Both layouts copy the caller's tab list into a mutable state list of
 * MainTabItemUiState and keep a remembered active index. A tap updates that list in place and only
 * then reports the new index through onTabChange. A new activeTabIndex from the caller resets the
 * index and rebuilds the list, so both the caller and taps can move the selection.
 */
package xyz.be.new_core_ui.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import unnamed.MainTabItemUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Chooses the layout from uiState.type and passes onTabChange down, so it receives the index of
 * each newly tapped tab.
 */
@Composable
fun BeMainTabs(uiState: MainTabsUiState, onTabChange: (Int) -> Unit) {
    // The count passed to FixedTabs must equal uiState.tabs.size, or nothing is drawn. For
    // example, FIXED_3_TABS with four tabs shows no tabs at all.
    when (uiState.type) {
        MainTabsType.FIXED_3_TABS -> FixedTabs (3, uiState, onTabChange)
        MainTabsType.FIXED_2_TABS -> FixedTabs (2, uiState, onTabChange)
        MainTabsType.FIXED_4_TABS -> FixedTabs (4, uiState, onTabChange)
        MainTabsType.SCROLLABLE_TABS -> ScrollableTabs(uiState, onTabChange)
    }
}

/**
 * Draws the pill that holds a tab's badge text, with fill, text and border colours taken from
 * category and state. Pressing changes only the text of an active INVERT badge and the border of
 * an inactive INVERT badge. A NORMAL badge always gets textInvert text and a neutral0 border,
 * whatever its state.
 */
@Composable
private fun Badge(label: String, category: MainTabsCategory, state: MainTabItemState, pressed: Boolean) {
    // Badge 背景色
    val bgColor = when(category) {
        MainTabsCategory.NORMAL, MainTabsCategory.NORMAL_SUB -> {
            when(state) {
                MainTabItemState.ACTIVE -> BeColorScheme.extendedBlue500
                MainTabItemState.INACTIVE -> BeColorScheme.neutral500
                MainTabItemState.DISABLE -> BeColorScheme.neutral200
            }
        }

        MainTabsCategory.INVERT, MainTabsCategory.INVERT_SUB -> {
            when(state) {
                MainTabItemState.ACTIVE -> BeColorScheme.supportWhite
                MainTabItemState.INACTIVE -> BeColorScheme.neutral100
                MainTabItemState.DISABLE -> BeColorUsage.surfaceInvertDisable
            }
        }
    }

    // Badge 文字颜色
    val textColor = when(category) {
        MainTabsCategory.NORMAL, MainTabsCategory.NORMAL_SUB -> BeColorUsage.textInvert

        MainTabsCategory.INVERT, MainTabsCategory.INVERT_SUB -> {
            when (state) {
                MainTabItemState.ACTIVE -> if (pressed) BeColorUsage.textSub else BeColorUsage.textDefault
                MainTabItemState.INACTIVE -> BeColorUsage.textInactive
                MainTabItemState.DISABLE -> BeColorUsage.textDisable
            }
        }
    }
    // Badge 文字 border
    val strokeColor = when(category) {
        MainTabsCategory.NORMAL, MainTabsCategory.NORMAL_SUB -> {
            when (state) {
                MainTabItemState.ACTIVE -> BeColorScheme.neutral0
                MainTabItemState.INACTIVE -> BeColorScheme.neutral0
                MainTabItemState.DISABLE -> BeColorScheme.neutral0
            }
        }

        MainTabsCategory.INVERT, MainTabsCategory.INVERT_SUB -> {
            when (state) {
                MainTabItemState.ACTIVE -> BeColorScheme.neutral50
                MainTabItemState.INACTIVE -> if (pressed) BeColorScheme.neutral25 else BeColorScheme.neutral50
                MainTabItemState.DISABLE -> BeColorScheme.neutral0
            }
        }
    }

    // The same 10dp rounded shape is given to both background and border, so the outline follows
    // the fill. Background comes first, so the border is drawn over it.
    val roundedRect = RoundedCornerShape(10.dp)
    val modifier = Modifier
        .background(bgColor, roundedRect)
        .border(1.dp, strokeColor, roundedRect)

    // The padding is chained after background and border, so it adds space around the text inside
    // the pill rather than outside it.
    Box (
        modifier = modifier
            .padding(horizontal = 6.dp, vertical = 4.dp)
        ,
    ) {
        Text(
            text = label,
            color = textColor,
            style = BeTypography.captionSmallSemi
        )
    }
}

/**
 * Lays the tabs out at equal widths across the full row. Both checks below return before any
 * remember call, so bad input draws nothing and keeps no state.
 */
@Composable
private fun FixedTabs(numOfTabs: Int, state: MainTabsUiState, onTabChange: (Int) -> Unit) {
    // 防御性检查
    if (state.tabs.size != numOfTabs) {
        return
    }
    val activeTabIndex = state.activeTabIndex
    // activeTabIndex must point at one of the tabs. With 3 tabs it must be 0, 1 or 2, so -1 or 3
    // draws nothing.
    if (activeTabIndex !in 0..<numOfTabs) {
        return
    }

    // Holds the current active index for the tap handler. It is reset to the given index whenever
    // that changes, and otherwise follows taps.
    val activeTabIndexTracker = remember(state.activeTabIndex) { mutableStateOf(state.activeTabIndex) }
    // Rebuilt whenever uiState.tabs, category or the tracker above change, with the tracked tab
    // active. Between such changes, taps update it in place.
    val tabList = remember(state.tabs, state.category, activeTabIndexTracker) { mutableStateListOf(
        *state.tabs.mapIndexed { index, tabState ->
            MainTabItemUiState(
                state.category,
                if (tabState.isEnable) {
                    // The tab at the tracked index becomes ACTIVE only if it is enabled. A
                    // disabled tab at that index stays DISABLE, so then no tab shows as active.
                    if (index == activeTabIndexTracker.value) MainTabItemState.ACTIVE else MainTabItemState.INACTIVE
                } else {
                    MainTabItemState.DISABLE
                },
                index,
                tabState.tabLabel,
                tabState.badgeNumberLabel,
                tabState.subInfoLabel
            )
        }.toTypedArray()
    ) }

    // Handles a tap on a tab index. Tapping the tab that is already active does nothing and does
    // not call onTabChange. Otherwise, with the tracker at 0 and a tap on 2, tab 0 becomes
    // INACTIVE (or stays DISABLE), the tracker becomes 2, tab 2 becomes ACTIVE, and then
    // onTabChange(2) runs. The tracker's value changes in place rather than the tracker itself, so
    // tabList is not rebuilt and these edits remain.
    val handleOnTabChange = remember(activeTabIndexTracker, tabList, onTabChange) {
        { index: Int ->
            if (index != activeTabIndexTracker.value) {
                val prevActiveIndex = activeTabIndexTracker.value
                tabList[prevActiveIndex] = tabList[prevActiveIndex].copy(
                    tabState = if (tabList[prevActiveIndex].tabState == MainTabItemState.DISABLE) MainTabItemState.DISABLE else MainTabItemState.INACTIVE
                )
                activeTabIndexTracker.value = index
                tabList[index] = tabList[index].copy(
                    tabState = MainTabItemState.ACTIVE
                )
                // The caller hears of the change only after the local list already shows it. If
                // the caller then passes 2 as activeTabIndex, the tracker and list are rebuilt
                // with the same result.
                onTabChange(index)
            }
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each tab gets weight 1f, so with 4 tabs on a 360dp row each tab takes 90dp.
        tabList.forEach { item ->
            Box(modifier = Modifier.weight(1f)) {
                TabItem(item, handleOnTabChange)
            }
        }
    }
}

/**
 * Lays the tabs out in a horizontally scrolling row of fixed-width tabs, using the same tracker,
 * list and tap logic as FixedTabs. There is no tab count check here, and an empty list fails the
 * range check below and draws nothing.
 */
@Composable
private fun ScrollableTabs(state: MainTabsUiState, onTabChange: (Int)->Unit) {
    // 防御性检查
    val totalTabs = state.tabs.size
    val activeTabIndex = state.activeTabIndex
    if (activeTabIndex !in 0..<totalTabs) {
        return
    }

    // Each tab is 30% of the screen width. On a 360dp-wide screen a tab is 108dp, so about three
    // and a third tabs fit at once.
    val eachTabLayoutWidth = (LocalConfiguration.current.screenWidthDp * 0.3).dp

    val activeTabIndexTracker = remember(state.activeTabIndex) { mutableStateOf(state.activeTabIndex) }
    val tabList = remember(state.tabs, state.category, activeTabIndexTracker) { mutableStateListOf(
        *state.tabs.mapIndexed { index, tabState ->
            MainTabItemUiState(
                state.category,
                if (tabState.isEnable) {
                    if (index == activeTabIndexTracker.value) MainTabItemState.ACTIVE else MainTabItemState.INACTIVE
                } else {
                    MainTabItemState.DISABLE
                },
                index,
                tabState.tabLabel,
                tabState.badgeNumberLabel,
                tabState.subInfoLabel
            )
        }.toTypedArray()
    ) }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Items are keyed by tabIndex, which is each tab's position in the list and so is unique.
        items(tabList, key = { item -> item.tabIndex }) { item ->
            Box(modifier = Modifier.width(eachTabLayoutWidth)) {
                // The tap handler is remembered inside each item, so every composed item holds its
                // own copy. Each copy changes the same tracker and list.
                val handleOnTabChange = remember(activeTabIndexTracker, tabList, onTabChange) {
                    { index: Int ->
                        if (index != activeTabIndexTracker.value) {
                            val prevActiveIndex = activeTabIndexTracker.value
                            tabList[prevActiveIndex] = tabList[prevActiveIndex].copy(
                                tabState = if (tabList[prevActiveIndex].tabState == MainTabItemState.DISABLE) MainTabItemState.DISABLE else MainTabItemState.INACTIVE
                            )
                            activeTabIndexTracker.value = index
                            tabList[index] = tabList[index].copy(
                                tabState = MainTabItemState.ACTIVE
                            )
                            onTabChange(index)
                        }
                    }
                }
                TabItem(item, handleOnTabChange)
            }
        }
    }
}

/**
 * Draws one tab and passes its tabIndex to onClick when tapped, while a DISABLE tab is not
 * clickable. The press state collected from interactionSource drives the pressed colours here and
 * in Badge.
 */
@Composable
private fun TabItem(item: MainTabItemUiState, onClick: (Int) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState().value
    val enabled = item.tabState != MainTabItemState.DISABLE

    // Only the NORMAL categories colour the tab's block, which turns neutral25 while pressed.
    // INVERT tabs always use the ghost surface.
    val blockBgColor = when(item.category) {
        MainTabsCategory.NORMAL, MainTabsCategory.NORMAL_SUB ->
            when(item.tabState) {
                MainTabItemState.DISABLE -> BeColorUsage.surfaceInvertDisable
                else -> if (pressed) { BeColorScheme.neutral25 } else { BeColorUsage.surfaceInvertDefault }
            }
        MainTabsCategory.INVERT, MainTabsCategory.INVERT_SUB ->
            BeColorUsage.surfaceGhostDefault
    }
    // Only the active tab gets the bold title style, while inactive and disabled labels share the
    // regular body style.
    val tabLabelTextStyle = when(item.tabState) {
        MainTabItemState.ACTIVE -> BeTypography.titleSmallBold
        MainTabItemState.INACTIVE, MainTabItemState.DISABLE -> BeTypography.bodyMediumRegular
    }

    // Pressing changes the label colour only for an inactive tab; active and disabled labels
    // ignore the press.
    val tabLabelTextColor = when(item.category) {
        MainTabsCategory.NORMAL, MainTabsCategory.NORMAL_SUB -> {
            when(item.tabState) {
                MainTabItemState.ACTIVE -> BeColorScheme.extendedBlue500
                MainTabItemState.INACTIVE -> if (pressed) BeColorUsage.textSub else BeColorUsage.textInactive
                MainTabItemState.DISABLE -> BeColorUsage.textDisable
            }
        }
        MainTabsCategory.INVERT, MainTabsCategory.INVERT_SUB -> {
            when(item.tabState) {
                MainTabItemState.ACTIVE -> BeColorUsage.textInvert
                MainTabItemState.INACTIVE -> if (pressed) BeColorUsage.textInvert else BeColorUsage.textInactive
                MainTabItemState.DISABLE -> BeColorUsage.textDisable
            }
        }
    }

    // For a NORMAL inactive tab, the indicator goes from neutral25 to neutral50 while pressed. The
    // line is 2dp high and aligned to the block's bottom, so it lies inside the Column's 12dp
    // bottom padding rather than below it.
    val tabIndicatorColor = when(item.category) {
        MainTabsCategory.NORMAL, MainTabsCategory.NORMAL_SUB -> {
            when(item.tabState) {
                MainTabItemState.ACTIVE -> BeColorScheme.extendedBlue500
                MainTabItemState.INACTIVE -> if (pressed) BeColorScheme.neutral50 else BeColorScheme.neutral25
                MainTabItemState.DISABLE -> BeColorScheme.neutral50
            }
        }
        MainTabsCategory.INVERT, MainTabsCategory.INVERT_SUB -> {
            when(item.tabState) {
                MainTabItemState.ACTIVE -> BeColorScheme.supportWhite
                MainTabItemState.INACTIVE -> if (pressed) BeColorScheme.neutral50 else BeColorScheme.neutral100
                MainTabItemState.DISABLE -> BeColorScheme.neutral50
            }
        }
    }

    // The sub label line is shown only for NORMAL_SUB and INVERT_SUB. Its colour depends on
    // category alone, not on state or press.
    val showSubTab = item.category == MainTabsCategory.NORMAL_SUB || item.category == MainTabsCategory.INVERT_SUB
    val subTabLabelTextColor = when(item.category) {
        MainTabsCategory.NORMAL, MainTabsCategory.NORMAL_SUB -> BeColorUsage.textDefault
        MainTabsCategory.INVERT, MainTabsCategory.INVERT_SUB -> BeColorUsage.textPlaceholder
    }

    // 上下 bg color box
    Box(
        modifier = Modifier
            .background(blockBgColor)
            .clickable(
                enabled = enabled,
                interactionSource = interactionSource,
                indication = null,
            ){
                // With indication set to null, no ripple is drawn, so press feedback comes only
                // from the colours chosen above.
                onClick(item.tabIndex)
            }
    ) {
        // tabOption layout
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 10.dp, end = 8.dp, bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // label text
                Text(
                    text = item.tabLabel,
                    color = tabLabelTextColor,
                    style = tabLabelTextStyle,
                    textAlign = TextAlign.Center,
                )

                // badge
                if (item.badgeNumberLabel.isNotEmpty()) {
                    // The 8dp gap and the badge are added only when badgeNumberLabel is not empty.
                    Spacer(modifier = Modifier.width(8.dp))
                    Badge(item.badgeNumberLabel, item.category, item.tabState, pressed)
                }
            }

            // subTab text
            if (showSubTab) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = item.subTabLabel,
                    color = subTabLabelTextColor,
                    style = BeTypography.captionMediumRegular
                )
            }
        }
        // indicator line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(tabIndicatorColor)
                .align(Alignment.BottomCenter)
        )
    }
}
