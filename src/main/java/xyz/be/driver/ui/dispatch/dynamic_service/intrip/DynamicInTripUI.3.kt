package xyz.be.driver.ui.dispatch.dynamic_service.intrip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.new_core_ui.foundation.color.BeColorScheme

// Bottom bar of the in-trip screen: one button per contact action (free call, call, chat),
// each followed by a 1dp divider, and a detail button at the end.
@Composable
fun CommunicationSection(
    it: DisplayItems,
    bottomActionListener: (DisplayItems) -> Unit,
    detailListener: () -> Unit,
    isRead: Boolean
) {
    // Null or empty items hide the whole bar, including the detail button, which is otherwise
    // always shown.
    if (!it.items.isNullOrEmpty()) {
        Row(
            modifier = Modifier
                .background(BeColorScheme.neutral25)
                .padding(top = 1.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // Intrinsic max height makes every fillMaxHeight box as tall as the tallest widget, so
            // the slots line up. Each slot has weight 1f, so three actions plus detail give four
            // equal widths, with the 1dp dividers taken out first.
            Row(
                Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The !! relies on the check above, because a property of another class cannot be
                // smart cast.
                it.items!!.forEach { action ->
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.TopCenter
                    ) {

                        // A tag other than the three below still takes a weighted slot, left
                        // empty, and is still followed by a divider.
                        when (action.tag) {
                            TripItemTag.TAG_FREE_CALL.tag -> {
                                actionWidget(
                                    modifier = Modifier
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() }) {
                                            // Clicks report the whole item, not just its tag.
                                            // indication = null turns off the ripple.
                                            bottomActionListener(action)
                                        },
                                    label = action.label ?: "",
                                    icon = R.drawable.be_ics_picon_user_interface_freephone24,
                                    tag = "at_action_${action.tag}",
                                    enabled = true
                                )
                            }

                            TripItemTag.TAG_CALL.tag -> {
                                actionWidget(
                                    modifier = Modifier
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() }) {
                                            bottomActionListener(action)
                                        },
                                    label = action.label ?: "",
                                    icon = R.drawable.be_ics_picon_user_interface_phone24,
                                    tag = "at_action_${action.tag}",
                                    enabled = true
                                )
                            }

                            // Only chat is bordered, and its highlight follows isRead.
                            TripItemTag.TAG_CHAT.tag -> {
                                actionWidget(
                                    modifier = Modifier
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() }) {
                                            bottomActionListener(action)
                                        },
                                    label = action.label ?: "",
                                    icon = R.drawable.be_ics_picon_user_interface_chat24,
                                    tag = "at_action_${action.tag}",
                                    enabled = true,
                                    bordered = true,
                                    highlighted = isRead
                                )
                            }
                        }
                    }
                    // A divider follows every action, including the last, so one always separates
                    // the actions from the detail button.
                    Spacer(
                        modifier = Modifier
                            .background(BeColorScheme.neutral25)
                            .width(1.dp)
                    )
                }
                // The detail button is appended after the actions rather than driven by items, and
                // it always renders as selected.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    actionWidget(
                        modifier = Modifier
                            .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }) {
                                detailListener.invoke()
                            },
                        label = stringResource(id = R.string.detail),
                        icon = R.drawable.be_ics_picon_loaders_dots24,
                        tag = "at_action_open_detail",
                        enabled = true,
                        selected = true
                    )
                }
            }
        }
    }
}
