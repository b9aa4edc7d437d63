/*
 * Draws a fixed-height food bottom bar: a divider on top, then a row of four equally weighted
 * tappable items, each an icon over a label. The selection lives in local Compose state seeded
 * from state.currentTab. Each tap writes that state first and then calls the optional
 * onTabSelected, so the highlight moves even when no callback is given. Each icon tint and label
 * color is picked by comparing selectedTab with that item's FoodTabIndex. The orders item is a
 * Box, so a red pill holding state.notificationLabel can sit over its top center whenever that
 * label is non-empty.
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
 * Food-specific bottom navigation bar.
 *
 * Four tabs with icons and labels, optional notification badge on Đơn hàng, and a top divider
 * rendered via [BeDivider]. Composable manages tab selection internally while allowing optional
 * external callbacks.
 *
 * ```kotlin
 * BeFoodBottomBar(
 *     state = FoodBottomBarUiState(),
 *     onTabSelected = { index -> /* optional external handling */ },
 * )
 * ```
 */
@Composable
fun BeFoodBottomBar(
    state: FoodBottomBarUiState = FoodBottomBarUiState(),
    onTabSelected: ((FoodTabIndex) -> Unit)? = null,
) {
    // Short alias for BeColorUsage; the bar background and every icon and label color below read
    // through it, while the badge fill comes from BeColorScheme instead.
    val colors = BeColorUsage
    // Seeded from state.currentTab, and seeded again whenever a state with a different currentTab
    // is passed, because remember is keyed on it; in between, taps change the selection.
    var selectedTab by remember(state.currentTab) { mutableStateOf(state.currentTab) }

    // The bar is 56dp tall with the divider pinned at the top, and the Row's fillMaxSize takes
    // only the height left under the divider, so items center in that space. Each item's clickable
    // passes indication = null, so taps show no ripple, and each remembers its own
    // MutableInteractionSource.
    Column(
        modifier =
            Modifier.fillMaxWidth().height(56.dp)
                .background(colors.backgroundDefault),
        verticalArrangement = Arrangement.Top,
    ) {
        // ── Top divider ──────────────────────────────────────────────────────────
        BeDivider(DividerUiState())

        // ── 4 navigation items ───────────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Trang chủ
            Column(
                modifier =
                    Modifier.fillMaxHeight().weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                val newTab = FoodTabIndex.HOME
                                selectedTab = newTab
                                onTabSelected?.invoke(newTab)
                            },
                        ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Tint follows selectedTab, so tapping another item recomposes this one. For
                // example, after a tap on search, selectedTab is SEARCH, this reads iconInactive,
                // and the search icon reads iconActive.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_food_cutlery_2_24),
                    contentDescription = "",
                    tint = if (selectedTab == FoodTabIndex.HOME) colors.iconActive else colors.iconInactive,
                )
                // The same 2dp gap is used in every item, so icons and labels line up across the
                // row.
                Spacer(Modifier.height(2.dp))
                // Labels use the textDefault/textInactive pair, not the icon colors, but switch on
                // the same selectedTab comparison as the icon above.
                Text(
                    text = "Trang chủ",
                    color = if (selectedTab == FoodTabIndex.HOME) colors.textDefault else colors.textInactive,
                    style = BeTypography.captionMediumSemi,
                )
            }

            // Tìm kiếm
            Column(
                modifier =
                    Modifier.fillMaxHeight().weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                val newTab = FoodTabIndex.SEARCH
                                selectedTab = newTab
                                onTabSelected?.invoke(newTab)
                            },
                        ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Search icon, active only while selectedTab is SEARCH; otherwise it falls back to
                // iconInactive.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_search24),
                    contentDescription = "",
                    tint = if (selectedTab == FoodTabIndex.SEARCH) colors.iconActive else colors.iconInactive,
                )
                // Keeps the search label at the same vertical position as the other labels.
                Spacer(Modifier.height(2.dp))
                // This text changes color in step with the search icon's tint, because both read
                // the same selectedTab value.
                Text(
                    text = "Tìm kiếm",
                    color = if (selectedTab == FoodTabIndex.SEARCH) colors.textDefault else colors.textInactive,
                    style = BeTypography.captionMediumSemi,
                )
            }

            // Đơn hàng (with optional notification badge)
            Box(
                modifier =
                    Modifier.fillMaxHeight().weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                val newTab = FoodTabIndex.ORDERS
                                selectedTab = newTab
                                onTabSelected?.invoke(newTab)
                            },
                        ),
            ) {
                // The inner Column fills the Box, so the icon and label center exactly as in the
                // Column-based items; the Box is there only so the badge can be layered on top.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Orders icon tint uses the same rule; the badge drawn later never affects it.
                    Icon(
                        painter = painterResource(R.drawable.be_ics_picon_food_order_list24),
                        contentDescription = "",
                        tint = if (selectedTab == FoodTabIndex.ORDERS) colors.iconActive else colors.iconInactive,
                    )
                    // Same 2dp gap, keeping this label aligned even though this item is built from
                    // a Box.
                    Spacer(Modifier.height(2.dp))
                    // Orders label, highlighted only when selectedTab is ORDERS.
                    Text(
                        text = "Đơn hàng",
                        color = if (selectedTab == FoodTabIndex.ORDERS) colors.textDefault else colors.textInactive,
                        style = BeTypography.captionMediumSemi,
                    )
                }

                // Notification badge
                if (state.notificationLabel.isNotEmpty()) {
                    // The badge is declared after the Column, so it paints above the icon. It is
                    // aligned to the item's top center and then shifted 8dp right, so it overlaps
                    // the icon's upper right rather than its middle. RoundedCornerShape(26.dp)
                    // rounds the ends into a pill, and 6dp of horizontal padding with none
                    // vertical lets it widen with the text. Because it sits inside the clickable
                    // Box, a tap on the badge also selects ORDERS.
                    Box(
                        modifier =
                            Modifier.align(Alignment.TopCenter)
                                .offset(x = 8.dp, y = 0.dp)
                                .background(
                                    color = BeColorScheme.extendedRed500,
                                    shape = RoundedCornerShape(26.dp),
                                )
                                .padding(horizontal = 6.dp, vertical = 0.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label is shown exactly as given, in textInvert over the red fill;
                        // any count formatting is left to the caller.
                        Text(
                            text = state.notificationLabel,
                            style = BeTypography.labelSmallSemi,
                            color = colors.textInvert,
                        )
                    }
                }
            }

            // Yêu thích
            Column(
                modifier =
                    Modifier.fillMaxHeight().weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                val newTab = FoodTabIndex.LIKES
                                selectedTab = newTab
                                onTabSelected?.invoke(newTab)
                            },
                        ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The likes icon is the last of the four items; each item is weight(1f), so each
                // gets a quarter of the width, e.g. 90dp on a 360dp-wide bar.
                Icon(
                    painter = painterResource(R.drawable.be_ics_picon_user_interface_heart24),
                    contentDescription = "",
                    tint = if (selectedTab == FoodTabIndex.LIKES) colors.iconActive else colors.iconInactive,
                )
                // Same gap as in the other items.
                Spacer(Modifier.height(2.dp))
                // Likes label, switching to textDefault only when selectedTab is LIKES.
                Text(
                    text = "Yêu thích",
                    color = if (selectedTab == FoodTabIndex.LIKES) colors.textDefault else colors.textInactive,
                    style = BeTypography.captionMediumSemi,
                )
            }
        }
    }
}
