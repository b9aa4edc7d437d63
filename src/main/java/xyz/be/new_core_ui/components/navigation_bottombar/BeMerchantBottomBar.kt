/*
 * Draws a 56dp merchant bottom bar: a divider, then four tabs of equal width (home, income,
 * notification, account), each an icon above a caption. The highlighted tab is local state, seeded
 * from the passed state. A tap updates that state before it calls onTabSelected, so the highlight
 * moves even when no callback is given. The notification tab is a Box rather than a Column so a
 * red pill badge can overlay its top edge whenever the state carries a non-empty
 * notificationLabel.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
 * The caller gets its only feedback through onTabSelected and can move the highlight only by
 * passing a state with a different currentTab. Passing an equal tab again leaves any tap-made
 * selection in place.
 */
@Composable
fun BeMerchantBottomBar(
    state: MerChantBottomBarUiState = MerChantBottomBarUiState(),
    onTabSelected: ((MerchantTabIndex) -> Unit)? = null,
) {

    // Seeded from state.currentTab, and seeded again whenever a state with a different currentTab
    // is passed, because remember is keyed on it; in between, taps change the highlight.
    var selectedTab by remember(state.currentTab) {
        mutableStateOf(state.currentTab)
    }

    // The fixed 56dp height is shared by the divider and the Row below it. The Row fills whatever
    // height remains, and the tab contents are centred within that.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color = BeColorUsage.backgroundDefault),
    ) {
        // The divider is drawn first with a default DividerUiState, so it sits across the top edge
        // above all four tabs.
        BeDivider(
            uiState = DividerUiState()
        )
        // Every tab below uses weight(1f), so the four split the width evenly; on a 360dp wide
        // bar, each tab gets 90dp whatever its label length.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            //----------------------|Home Button|-----------------------//
            val interactionSource = remember {
                // Remembered so the same source is kept across recompositions. Paired with
                // indication = null in clickable, a press draws no ripple or other press effect.
                MutableInteractionSource()
            }
            // The whole column area is the hit target, not just the icon. onClick writes
            // selectedTab first so the tint changes on the next frame, then forwards HOME to the
            // caller if a callback exists.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            selectedTab = MerchantTabIndex.HOME
                            onTabSelected?.invoke(MerchantTabIndex.HOME)
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The tint is chosen by comparing selectedTab with this tab's index. Only the one
                // matching tab gets iconActive, and all others get iconInactive.
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_food_shop24),
                    contentDescription = "",
                    tint = if (selectedTab == MerchantTabIndex.HOME) BeColorUsage.iconActive else BeColorUsage.iconInactive,
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The caption follows the same selection check as the icon, switching between
                // textDefault and textInactive.
                Text(
                    text = "Trang chủ",
                    color = if (selectedTab == MerchantTabIndex.HOME) BeColorUsage.textDefault else BeColorUsage.textInactive,
                    style = BeTypography.captionMediumSemi
                )
            }

            //----------------------|Income Button|-----------------------//
            val interactionIncome = remember {
                MutableInteractionSource()
            }
            // Same pattern as the home tab: a full-height hit area, weight 1, no press indication,
            // and a local update before the INCOME callback.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionIncome,
                        indication = null,
                        onClick = {
                            selectedTab = MerchantTabIndex.INCOME
                            onTabSelected?.invoke(MerchantTabIndex.INCOME)
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_wallet24),
                    tint = if (selectedTab == MerchantTabIndex.INCOME) BeColorUsage.iconActive else BeColorUsage.iconInactive,
                    contentDescription = "",
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "Thu nhập",
                    color = if (selectedTab == MerchantTabIndex.INCOME) BeColorUsage.textDefault else BeColorUsage.textInactive,
                    style = BeTypography.captionMediumSemi
                )
            }

            //----------------------|Notification Button|-----------------------//
            val interactionNotification = remember {
                MutableInteractionSource()
            }
            // A Box lets the badge below be layered over the icon and label. contentAlignment only
            // affects children without their own align, which here is the inner Column; that
            // Column fills the Box anyway.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionNotification,
                        indication = null,
                        onClick = {
                            selectedTab = MerchantTabIndex.NOTIFICATION
                            onTabSelected?.invoke(MerchantTabIndex.NOTIFICATION)
                        }
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Filling the Box keeps the icon and caption centred exactly like the Column-based
                // tabs, so all four line up.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {

                    Icon(
                        painter = painterResource(id = R.drawable.be_ics_picon_userinterface_alarm24),
                        tint = if (selectedTab == MerchantTabIndex.NOTIFICATION) BeColorUsage.iconActive else BeColorUsage.iconInactive,
                        contentDescription = "",
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "Thông báo",
                        color = if (selectedTab == MerchantTabIndex.NOTIFICATION) BeColorUsage.textDefault else BeColorUsage.textInactive,
                        style = BeTypography.captionMediumSemi
                    )


                }
                // The badge is shown only for a non-empty label. The text is displayed as given,
                // with no counting, capping or truncation here, so a long label widens the pill.
                if (state.notificationLabel.isNotEmpty()) {
                    // TopCenter puts the pill's centre over the tab's centre, and offset then
                    // shifts it 8dp right so it sits over the right part of the bell icon. With y
                    // = 0 it stays on the tab's top edge.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset(x = 8.dp, y = 0.dp)
                            .background(
                                color = BeColorScheme.extendedRed500,
                                shape = RoundedCornerShape(26.dp)
                            )
                            .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text sets the pill's height, since the vertical padding is zero. The
                        // 6dp side padding plus the 26dp corner radius give rounded ends at that
                        // height.
                        Text(
                            text = state.notificationLabel,
                            color = BeColorUsage.textInvert,
                            style = BeTypography.labelSmallSemi
                        )
                    }
                }

            }

            //----------------------|Account Button|-----------------------//
            val interactionAccount = remember {
                MutableInteractionSource()
            }
            // Last tab; same structure as home and income, reporting ACCOUNT. Together with the
            // three above, it makes four equal weights across the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionAccount,
                        indication = null,
                        onClick = {
                            selectedTab = MerchantTabIndex.ACCOUNT
                            onTabSelected?.invoke(MerchantTabIndex.ACCOUNT)
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Tinted by the same selection check as the other icons, so exactly one of the
                // four icons shows iconActive at any time.
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_user_interface_avatar_default24),
                    tint = if (selectedTab == MerchantTabIndex.ACCOUNT) BeColorUsage.iconActive else BeColorUsage.iconInactive,
                    contentDescription = "",
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "Tài khoản",
                    color = if (selectedTab == MerchantTabIndex.ACCOUNT) BeColorUsage.textDefault else BeColorUsage.textInactive,
                    style = BeTypography.captionMediumSemi
                )
            }

        }
    }
}
