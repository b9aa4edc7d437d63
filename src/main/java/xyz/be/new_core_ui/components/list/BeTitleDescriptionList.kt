/*
 * Renders one list row in one of nine layouts chosen by uiState.type: BeTitleDescriptionList picks
 * a per-layout composable, and each one draws a full-width row on the inverted surface colour with
 * 12dp vertical padding. Every layout makes the whole row tappable without a ripple and forwards
 * taps to the optional onClick. Title, description, property label, badge label, icons and toggle
 * state all come from the same TitleDescriptionListUiState, so each layout shows only the fields
 * it reads. The action layouts pair icon descriptors in uiState.listIconAction with the callbacks
 * in the listIconAction parameter by index, and the toggle layout reports changes through
 * onToggleChanged.
 */
package xyz.be.new_core_ui.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge
import xyz.be.new_core_ui.components.selection_control.BeToggle
import xyz.be.new_core_ui.components.selection_control.ToggleUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Entry point for the row: onToggleChanged reaches only the TOGGLE layout and listIconAction
 * reaches only the three action layouts, so passing them for any other type has no effect.
 */
@Composable
fun BeTitleDescriptionList(
    uiState: TitleDescriptionListUiState,
    onClick: (() -> Unit)? = null,
    onToggleChanged: ((Boolean) -> Unit)? = null,
    listIconAction: List<(() -> Unit)> = listOf()
) {
    // Each type value maps to exactly one layout composable, so the layouts are never mixed. To
    // add a type, add a branch here as well as a new layout function.
    when (uiState.type) {
        TitleDescriptionType.NORMAL -> {
            NormalList(uiState = uiState, onClick)
        }

        TitleDescriptionType.PROPERTY -> {
            PropertyList(uiState = uiState, onClick)
        }

        TitleDescriptionType.ACTION -> {
            ActionList(uiState, onClick, listIconAction)
        }

        TitleDescriptionType.TWO_ACTION -> {
            TwoActionList(uiState, onClick, listIconAction)
        }

        TitleDescriptionType.THREE_ACTION -> {
            ThreeActionList(uiState, onClick, listIconAction)
        }

        TitleDescriptionType.ICON_NORMAL_PROPERTY -> {
            IconPropertyList(uiState = uiState, onClick)
        }

        TitleDescriptionType.TITLE_BADGE -> {
            TitleBadgeList(uiState, onClick)
        }

        TitleDescriptionType.TOGGLE -> {
            ToggleList(uiState, onClick, onToggleChanged)
        }

        TitleDescriptionType.ICON -> {
            IconList(uiState, onClick)
        }

    }
}

/**
 * Stacks the title above the description with a 4dp gap, with no icon, property or trailing
 * control.
 */
@Composable
fun NormalList(uiState: TitleDescriptionListUiState, onClick: (() -> Unit)? = null) {
    // Background is applied before padding so the colour fills the 12dp strips too. Clickable
    // comes after padding, so the tap area is the inset content, not the padded strips. The same
    // modifier chain is repeated in every layout below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                // With a null onClick the row still accepts taps (no ripple, since indication is
                // null) but does nothing.
                onClick?.invoke()
            },
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = uiState.title,
            color = BeColorUsage.textDefault,
            style = BeTypography.labelMediumSemi,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = uiState.description,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * Shows an optional leading icon and the title on one line; the description is not drawn in this
 * layout.
 */
@Composable
fun IconList(uiState: TitleDescriptionListUiState, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick?.invoke()
            },
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(modifier = Modifier.width(2.dp))
        // Only LOCAL icons are drawn, from iconNormalRes. For any other type the slot collapses
        // and only the 2dp and 10dp spacers remain, so the title starts 12dp in instead of 2 + 20
        // + 10 = 32dp.
        if (uiState.iconNormalType === IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.iconNormalRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp),
                tint = BeColorUsage.iconSub
            )
        }

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives the title all width left after the fixed spacers and icon.
        Text(
            modifier = Modifier.weight(1f),
            text = uiState.title,
            color = BeColorUsage.textDefault,
            style = BeTypography.labelMediumSemi,
        )


    }
}

/**
 * Places the title/description column on the left and propertyLabel at the trailing edge, both
 * centred vertically in the row.
 */
@Composable
fun PropertyList(uiState: TitleDescriptionListUiState, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick?.invoke()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In a Row, unweighted children are measured first, so propertyLabel takes its full width
        // and this weighted column gets what is left; a long label therefore narrows the title and
        // description.
        Column(
            modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = uiState.description,
                color = BeColorUsage.textSub,
                style = BeTypography.bodyMediumRegular
            )
        }

        // Unweighted, so it sits flush against the end of the row after the weighted column.
        Text(
            text = uiState.propertyLabel,
            color = BeColorUsage.textSub,
            style = BeTypography.captionBigRegular
        )
    }
}

/**
 * Combines IconList's leading icon with PropertyList's text column and trailing propertyLabel.
 */
@Composable
fun IconPropertyList(uiState: TitleDescriptionListUiState, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick?.invoke()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(2.dp))
        // As in IconList, a non-LOCAL icon type leaves only 12dp of leading space instead of 32dp,
        // shifting the text column left.
        if (uiState.iconNormalType === IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.iconNormalRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp),
                tint = BeColorUsage.iconSub
            )
        }

        Spacer(modifier = Modifier.width(10.dp))


        // Weighted so the trailing propertyLabel is measured first and the column fills the
        // remainder.
        Column(
            modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = uiState.description,
                color = BeColorUsage.textSub,
                style = BeTypography.bodyMediumRegular
            )
        }

        Text(
            text = uiState.propertyLabel,
            color = BeColorUsage.textSub,
            style = BeTypography.captionBigRegular
        )
    }
}

/**
 * Title row with one trailing action icon, description underneath. The icon's look comes from
 * uiState.listIconAction[0] and its tap handler from listIconAction[0].
 */
@Composable
fun ActionList(
    uiState: TitleDescriptionListUiState,
    onClick: (() -> Unit)? = null,
    listIconAction: List<(() -> Unit)> = listOf()
) {
    // Renders nothing at all unless uiState holds exactly one icon descriptor; the size of the
    // callback list is not checked here.
    if (uiState.listIconAction.size != 1) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick?.invoke()
            },
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = uiState.title,
                modifier = Modifier.weight(1f),
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )

            Spacer(modifier = Modifier.width(18.dp))
            // After the size guard this element is always present. A missing callback at index 0
            // is absorbed by getOrNull, so the icon then ignores taps.
            uiState.listIconAction.getOrNull(0)?.let {
                if (it.type == IconType.LOCAL) {
                    // The icon has its own clickable nested inside the row's. A tap on the icon is
                    // consumed by the inner handler and runs only the icon callback, not onClick.
                    Icon(
                        painter = getPainterResource(it.resId),
                        contentDescription = "",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                            .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = { listIconAction.getOrNull(0)?.invoke() }),
                        tint = BeColorUsage.iconDefault
                    )
                }
            }
            // Trailing 2dp inset after the last icon, matching the 2dp leading inset used by the
            // icon layouts.
            Spacer(modifier = Modifier.width(2.dp))
        }


        Text(
            text = uiState.description,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * Same as ActionList but with two trailing icons, each wired to the callback at the same index.
 */
@Composable
fun TwoActionList(
    uiState: TitleDescriptionListUiState,
    onClick: (() -> Unit)? = null,
    listIconAction: List<(() -> Unit)> = listOf()
) {
    // Renders nothing unless there are exactly two icon descriptors, so this layout always draws
    // two icon slots.
    if (uiState.listIconAction.size != 2) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick?.invoke()
            },
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = uiState.title,
                modifier = Modifier.weight(1f),
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )

            Spacer(modifier = Modifier.width(18.dp))
            // The index ties each descriptor to listIconAction[index]. A non-LOCAL descriptor
            // draws no icon, but its index is still consumed, so the later icons keep their own
            // callbacks.
            uiState.listIconAction.forEachIndexed { index, iconAction ->
                if (iconAction.type == IconType.LOCAL) {
                    Icon(
                        painter = getPainterResource(iconAction.resId),
                        contentDescription = "",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                            .clickable(indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    listIconAction.getOrNull(index)?.invoke()
                                }),
                        tint = BeColorUsage.iconDefault
                    )
                }
                // Adds the 20dp gap only between icons, not after the last one. For two icons the
                // trailing area is 18 + 20 + 20 + 20 + 2 = 80dp wide, and the title gets the rest.
                if (index != uiState.listIconAction.size - 1) {
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }

            Spacer(modifier = Modifier.width(2.dp))

        }


        Text(
            text = uiState.description,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * Same as TwoActionList but requires and draws three trailing icons.
 */
@Composable
fun ThreeActionList(
    uiState: TitleDescriptionListUiState,
    onClick: (() -> Unit)? = null,
    listIconAction: List<(() -> Unit)> = listOf()
) {
    // Any size other than three, including an empty list, makes this layout render nothing.
    if (uiState.listIconAction.size != 3) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick?.invoke()
            },
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = uiState.title,
                modifier = Modifier.weight(1f),
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )


            Spacer(modifier = Modifier.width(18.dp))
            // Icon i triggers listIconAction[i]. A shorter callback list leaves the extra icons
            // visible but inert, because getOrNull returns null.
            uiState.listIconAction.forEachIndexed { index, iconAction ->
                if (iconAction.type == IconType.LOCAL) {
                    Icon(
                        painter = getPainterResource(iconAction.resId),
                        contentDescription = "",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                            .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = { listIconAction.getOrNull(index)?.invoke() }),
                        tint = BeColorUsage.iconDefault
                    )
                }
                // With three icons there are two 20dp gaps, so the trailing area is 18 + 3 × 20 +
                // 2 × 20 + 2 = 120dp wide.
                if (index != uiState.listIconAction.size - 1) {
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }

            Spacer(modifier = Modifier.width(2.dp))

        }


        Text(
            text = uiState.description,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }
}

/**
 * Title on the left with a badge at the trailing edge. No description is drawn, and with no
 * vertical alignment set, both children are top-aligned.
 */
@Composable
fun TitleBadgeList(uiState: TitleDescriptionListUiState, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick?.invoke()
            },
        horizontalArrangement = Arrangement.Start,
    ) {

        // Weighted so the badge is measured first and keeps its natural width; a long title wraps
        // instead of pushing the badge out.
        Text(
            text = uiState.title,
            modifier = Modifier.weight(1f),
            color = BeColorUsage.textDefault,
            style = BeTypography.labelMediumSemi,
        )

        // Badge category, type and size are fixed here; only the label text comes from
        // uiState.badgeLabel.
        BeBadge(
            uiState = BadgeUiState(
                category = BadgeCategory.LABEL,
                type = BadgeType.GENERAL,
                size = BadgeSize.SMALL,
                label = uiState.badgeLabel
            )
        )
    }
}

/**
 * Title row with a trailing toggle, description underneath. Toggle changes go to onToggleChanged,
 * separate from the row's onClick.
 */
@Composable
fun ToggleList(
    uiState: TitleDescriptionListUiState,
    onClick: (() -> Unit)? = null,
    onToggleChanged: ((Boolean) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault)
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick?.invoke()
            },
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = uiState.title,
                modifier = Modifier.weight(1f),
                color = BeColorUsage.textDefault,
                style = BeTypography.labelMediumSemi,
            )

            // 18dp gap between the title and the toggle, the same spacing the action layouts use
            // before their icons.
            Spacer(modifier = Modifier.width(18.dp))

            // The toggle is always enabled, and its checked value is read from uiState.isToggleOn
            // on each composition. The new value is only reported through onToggleChanged; nothing
            // in this function writes it back to uiState.
            BeToggle(
                uiState = ToggleUiState(isChecked = uiState.isToggleOn, isEnable = true),
                onCheckedChange = { isChecked -> onToggleChanged?.invoke(isChecked) }
            )

            Spacer(modifier = Modifier.width(2.dp))
        }


        // Description spans the full width below the title row, so it is not narrowed by the
        // toggle.
        Text(
            text = uiState.description,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }
}
