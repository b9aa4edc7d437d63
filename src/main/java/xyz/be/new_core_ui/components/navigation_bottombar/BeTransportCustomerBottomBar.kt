/*
 * Draws a 56dp customer bottom navigation bar with a divider on top and five equal-width tabs, one
 * of which can carry a badge. The highlighted tab is local Compose state seeded from
 * state.currentTab. Each tap first writes that state, so the colours change on the next
 * recomposition, and then reports the tab through the optional onTabSelected callback. Only the
 * tab equal to the selected value gets the active icon tint and default text colour, and every
 * other tab uses the inactive colours. The badge appears only while state.notificationLabel is not
 * empty.
 */
package xyz.be.new_core_ui.components.navigation_bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Both parameters have defaults, so the bar can be called with no arguments. With a null
 * onTabSelected, taps still move the highlight locally but nothing outside is told. If the parent
 * keeps passing the same currentTab after a tap, the highlight stays on the tapped tab, because
 * the remembered state is rebuilt only when that key changes.
 */
@Composable
fun BeTransportCustomerBottomBar(
    state: CustomerBottomBarUiState = CustomerBottomBarUiState(),
    onTabSelected: ((CustomerTabIndex) -> Unit)? = null,
) {
    // The selection is seeded from state.currentTab, and seeded again whenever a state with a
    // different currentTab is passed, because remember is keyed on it; in between, taps change it.
    val selectedTab = remember(state.currentTab) { mutableStateOf(state.currentTab) }
    // The whole bar is a fixed 56dp tall. The divider takes its height from the top, and the row
    // below fills whatever height remains.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(BeColorUsage.backgroundDefault),
        verticalArrangement = Arrangement.Top
    ) {
        // The divider is drawn first so it sits above the tabs as a top border line.
        BeDivider(DividerUiState())
        // Each of the five tab slots uses weight(1f), so the width is split evenly. On a
        // 360dp-wide screen, for example, each tab gets 72dp.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Home
            val interactionSource = remember { MutableInteractionSource() }
            // The click area is the whole tab column. Because indication is null, a tap shows no
            // ripple, and the only feedback is the colour change. In onClick, the local state is
            // set before the callback runs, so the highlight moves even if the callback throws or
            // is absent.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            selectedTab.value = CustomerTabIndex.HOME
                            onTabSelected?.invoke(CustomerTabIndex.HOME)
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reading selectedTab.value here ties this tint to the state, so a tap on any tab
                // recomposes and re-tints this icon.
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_home_24),
                    contentDescription = "",
                    tint = if (selectedTab.value == CustomerTabIndex.HOME) BeColorUsage.iconActive else BeColorUsage.iconInactive
                )
                // The 2dp gap separates icon and label. Arrangement.Center then centres the pair
                // vertically in the tab's height.
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "Trang chủ",
                    color = if (selectedTab.value == CustomerTabIndex.HOME) BeColorUsage.textDefault
                    else BeColorUsage.textInactive,
                    style = BeTypography.captionMediumSemi
                )
            }
            // Activity
            val interactionActivity = remember { MutableInteractionSource() }
            // This tab follows the same pattern as the first, with its own remembered interaction
            // source so each tab's clicks are tracked separately.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionActivity,
                        indication = null,
                        onClick = {
                            selectedTab.value = CustomerTabIndex.ACTIVITY
                            onTabSelected?.invoke(CustomerTabIndex.ACTIVITY)
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is active only when the selected value equals ACTIVITY.
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_shopping_list24),
                    contentDescription = "",
                    tint = if (selectedTab.value == CustomerTabIndex.ACTIVITY) BeColorUsage.iconActive else BeColorUsage.iconInactive
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "Hoạt động",
                    color = if (selectedTab.value == CustomerTabIndex.ACTIVITY) BeColorUsage.textDefault
                    else BeColorUsage.textInactive,
                    style = BeTypography.captionMediumSemi
                )
            }
            // Notification
            val interactionNotification = remember { MutableInteractionSource() }
            // This tab is a Box rather than a Column so the badge can be layered over the icon and
            // label. The clickable sits on the Box, so a tap on the badge also selects this tab.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionNotification,
                        indication = null,
                        onClick = {
                            selectedTab.value = CustomerTabIndex.NOTIFICATION
                            onTabSelected?.invoke(CustomerTabIndex.NOTIFICATION)
                        }
                    ),
            ) {
                // The inner column fills the Box so the icon and label stay centred exactly like
                // the other tabs.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The tint is picked the same way as on the other tabs, by comparing against
                    // NOTIFICATION.
                    Icon(
                        painter = painterResource(id = R.drawable.be_ics_picon_userinterface_alarm24),
                        contentDescription = "",
                        tint = if (selectedTab.value == CustomerTabIndex.NOTIFICATION) BeColorUsage.iconActive
                        else BeColorUsage.iconInactive
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "Thông báo",
                        color = if (selectedTab.value == CustomerTabIndex.NOTIFICATION) BeColorUsage.textDefault
                        else BeColorUsage.textInactive,
                        style = BeTypography.captionMediumSemi
                    )
                }
                // Badge Notification
                if (state.notificationLabel.isNotEmpty()) {
                    // The badge is aligned to the top centre and then shifted 8dp to the right, so
                    // it overlaps the upper right of the icon. Because the corner radius is 26dp,
                    // any badge shorter than 52dp is drawn as a capsule. Horizontal padding is 6dp
                    // and vertical padding is zero, so the badge height is just the text height.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset(8.dp, 0.dp)
                            .background(
                                color = BeColorScheme.extendedRed500,
                                shape = RoundedCornerShape(26.dp)
                            )
                            .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is shown exactly as given, with no formatting or length limit
                        // applied here, so a longer label makes the badge wider.
                        Text(
                            text = state.notificationLabel,
                            color = BeColorUsage.textInvert,
                            style = BeTypography.labelSmallSemi
                        )
                    }
                }
            }
            // Promotion
            val interactionPromotion = remember { MutableInteractionSource() }
            // Same structure as the first tab. Selecting it sets PROMOTION locally and then passes
            // PROMOTION to the callback.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionPromotion,
                        indication = null,
                        onClick = {
                            selectedTab.value = CustomerTabIndex.PROMOTION
                            onTabSelected?.invoke(CustomerTabIndex.PROMOTION)
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon uses the active tint only while PROMOTION is the selected value.
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_discount24),
                    contentDescription = "",
                    tint = if (selectedTab.value == CustomerTabIndex.PROMOTION) BeColorUsage.iconActive
                    else BeColorUsage.iconInactive
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The label colour follows the same comparison as the icon tint, so the icon and
                // label always switch together.
                Text(
                    text = "Ưu đãi",
                    color = if (selectedTab.value == CustomerTabIndex.PROMOTION) BeColorUsage.textDefault
                    else BeColorUsage.textInactive,
                    style = BeTypography.captionMediumSemi
                )
            }
            // Account
            val interactionAccount = remember { MutableInteractionSource() }
            // This is the last of the five weighted slots and follows the same set-then-notify
            // order in its click handler.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionAccount,
                        indication = null,
                        onClick = {
                            selectedTab.value = CustomerTabIndex.ACCOUNT
                            onTabSelected?.invoke(CustomerTabIndex.ACCOUNT)
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon uses the active tint only while ACCOUNT is the selected value.
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_avatar_default24),
                    contentDescription = "",
                    tint = if (selectedTab.value == CustomerTabIndex.ACCOUNT) BeColorUsage.iconActive
                    else BeColorUsage.iconInactive
                )
                Spacer(modifier = Modifier.height(2.dp))
                // As on every tab, the label uses the selected colour only when ACCOUNT matches
                // and the inactive colour otherwise.
                Text(
                    text = "Tài khoản",
                    color = if (selectedTab.value == CustomerTabIndex.ACCOUNT) BeColorUsage.textDefault
                    else BeColorUsage.textInactive,
                    style = BeTypography.captionMediumSemi
                )
            }
        }
    }
}
