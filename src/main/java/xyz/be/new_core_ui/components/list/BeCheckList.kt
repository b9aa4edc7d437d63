/*
 * Renders one row of a check list with Jetpack Compose, picking one of seven layouts from the
 * row's CheckListType. BeCheckList reads uiState.type and calls the matching layout composable,
 * handing it only the callbacks that layout can fire. Each layout builds a full-width Row with the
 * same height, background and row click, an optional 20dp leading icon, a 10dp gap and the main
 * label, then adds its own trailing parts. The helpers at the end turn CheckListSize into text
 * styles and a row height, so all layouts size the same way. Every callback is nullable and called
 * with a safe call, so leaving one out makes that tap do nothing.
 */
package xyz.be.new_core_ui.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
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
 * Public entry point; it holds no state itself and renders whatever uiState describes, so a row
 * changes only when the caller passes a new uiState.
 */
@Composable
fun BeCheckList(
    uiState: CheckListUiState,
    onRowClick: (() -> Unit)? = null,
    onIconClick: (() -> Unit)? = null,
    onActionIconClick: (() -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // onActionIconClick reaches only ACTION, PROPERTY_ACTION and FULL, and onCheckedChange only
    // TOGGLE; the other types drop them. A new CheckListType value needs its own branch here with
    // the callbacks its layout uses.
    when (uiState.type) {
        CheckListType.NORMAL -> normalList(uiState, onRowClick, onIconClick)
        CheckListType.PROPERTY -> propertyList(uiState, onRowClick, onIconClick)
        CheckListType.ACTION -> actionList(uiState, onRowClick, onIconClick, onActionIconClick)
        CheckListType.TEXT -> textList(uiState, onRowClick, onIconClick)
        CheckListType.PROPERTY_ACTION -> propertyActionList(uiState, onRowClick, onIconClick, onActionIconClick)
        CheckListType.FULL -> fullList(uiState, onRowClick, onIconClick, onActionIconClick)
        CheckListType.TOGGLE -> toggleList(uiState, onRowClick, onIconClick, onCheckedChange)
    }
}

/**
 * Simplest layout: optional leading icon and label, with nothing after the label, so the rest of
 * the row is empty but still clickable.
 */
@Composable
fun normalList(
    uiState: CheckListUiState,
    onRowClick: (() -> Unit)? = null,
    onLeadingClick: (() -> Unit)? = null
) {
    // indication = null turns off the ripple for the whole row. remember keeps the same
    // MutableInteractionSource across recompositions instead of making a new one each time.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight(uiState.size))
            .background(BeColorUsage.bgDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onRowClick?.invoke() }
            )
    ) {
        // The leading icon is drawn only when checkListIconType is LOCAL. Color.Unspecified keeps
        // the drawable's own colors. A tap on the icon goes to its own clickable, not the row's,
        // so onLeadingClick and onRowClick fire for different areas.
        if (uiState.checkListIconType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.checkListIconRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onLeadingClick?.invoke() }
                    ),
                tint = Color.Unspecified
            )
        }
        // This gap is added even when no icon is drawn, so without an icon the label starts 10dp
        // from the start edge instead of 30dp.
        Spacer(Modifier.width(10.dp))
        Text(
            text = uiState.label,
            color = BeColorUsage.textDefault,
            style = bodyTextStyle(uiState.size)
        )
    }
}

/**
 * Like normalList, plus a trailing action icon pushed to the end edge. Unlike propertyActionList
 * and fullList, it draws that icon without checking iconActionType.
 */
@Composable
fun actionList(
    uiState: CheckListUiState,
    onRowClick: (() -> Unit)? = null,
    onLeadingClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight(uiState.size))
            .background(BeColorUsage.bgDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onRowClick?.invoke() }
            )
    ) {
        if (uiState.checkListIconType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.checkListIconRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onLeadingClick?.invoke() }
                    ),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.width(10.dp))
        Text(
            text = uiState.label,
            color = BeColorUsage.textDefault,
            style = bodyTextStyle(uiState.size)
        )
        // A weighted spacer takes all width the fixed children leave over, which pushes everything
        // after it to the end of the row.
        Spacer(Modifier.weight(1f))
        // The action icon is tinted with iconDefault, unlike the untinted leading icon, and has
        // its own click target for onActionClick.
        Icon(
            painter = getPainterResource(uiState.iconActionRes),
            contentDescription = "",
            modifier = Modifier
                .width(20.dp)
                .height(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onActionClick?.invoke() }
                ),
            tint = BeColorUsage.iconDefault
        )
        // Small end inset so the trailing icon does not touch the row's edge.
        Spacer(Modifier.width(2.dp))
    }
}

/**
 * Label on the start side and a secondary property text on the end side, with no trailing icon.
 */
@Composable
fun propertyList(
    uiState: CheckListUiState,
    onRowClick: (() -> Unit)? = null,
    onLeadingClick: (() -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight(uiState.size))
            .background(BeColorUsage.bgDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onRowClick?.invoke() }
            )
    ) {
        if (uiState.checkListIconType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.checkListIconRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onLeadingClick?.invoke() }
                    ),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.width(10.dp))
        Text(
            text = uiState.label,
            color = BeColorUsage.textDefault,
            style = bodyTextStyle(uiState.size)
        )
        // The weighted spacer sends the property text to the end edge whatever the label's width.
        Spacer(Modifier.weight(1f))
        // The property text uses the sub text color and the caption style, which for BIG becomes
        // bodyMediumRegular.
        Text(
            text = uiState.propertyLabel,
            color = BeColorUsage.textSub,
            style = captionTextStyle(uiState.size)
        )
    }
}

/**
 * Property text plus an action icon at the end; the icon appears only when iconActionType is
 * LOCAL.
 */
@Composable
fun propertyActionList(
    uiState: CheckListUiState,
    onRowClick: (() -> Unit)? = null,
    onLeadingClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight(uiState.size))
            .background(BeColorUsage.bgDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onRowClick?.invoke() }
            )
    ) {
        if (uiState.checkListIconType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.checkListIconRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onLeadingClick?.invoke() }
                    ),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.width(10.dp))
        Text(
            text = uiState.label,
            color = BeColorUsage.textDefault,
            style = bodyTextStyle(uiState.size)
        )
        Spacer(Modifier.weight(1f))
        Text(
            text = uiState.propertyLabel,
            color = BeColorUsage.textSub,
            style = captionTextStyle(uiState.size)
        )
        // The 10dp gap and the 2dp end inset stay even when the icon is left out, so the property
        // text then ends 12dp from the edge.
        Spacer(Modifier.width(10.dp))
        if (uiState.iconActionType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.iconActionRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onActionClick?.invoke() }
                    ),
                tint = BeColorUsage.iconDefault
            )
        }
        Spacer(Modifier.width(2.dp))
    }
}

/**
 * The end text here is bold and uses the default text color, unlike the lighter property text of
 * propertyList.
 */
@Composable
fun textList(
    uiState: CheckListUiState,
    onRowClick: (() -> Unit)? = null,
    onLeadingClick: (() -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight(uiState.size))
            .background(BeColorUsage.bgDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onRowClick?.invoke() }
            )
    ) {
        if (uiState.checkListIconType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.checkListIconRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onLeadingClick?.invoke() }
                    ),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.width(10.dp))
        Text(
            text = uiState.label,
            color = BeColorUsage.textDefault,
            style = bodyTextStyle(uiState.size)
        )
        Spacer(Modifier.weight(1f))
        Text(
            text = uiState.textLabel,
            color = BeColorUsage.textDefault,
            style = when (uiState.size) {
                CheckListSize.SMALL -> BeTypography.titleSmallBold
                CheckListSize.MEDIUM -> BeTypography.titleSmallBold
                CheckListSize.BIG -> BeTypography.titleMediumBold
            }
        )
    }
}

/**
 * Has every optional part: leading icon, label, badge, property text and action icon. Its fixed
 * widths, with both icons drawn, add up to 66dp plus label, badge and property text, so long text
 * leaves the weighted spacer little room.
 */
@Composable
fun fullList(
    uiState: CheckListUiState,
    onRowClick: (() -> Unit)? = null,
    onLeadingClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight(uiState.size))
            .background(BeColorUsage.bgDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onRowClick?.invoke() }
            )
    ) {
        // Leading Icon
        if (uiState.checkListIconType == IconType.LOCAL) {
            // Same leading icon rule as the other layouts: drawn only for LOCAL, with its own
            // click target.
            Icon(
                painter = getPainterResource(uiState.checkListIconRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onLeadingClick?.invoke() }
                    ),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.width(10.dp))

        // Label
        Text(
            text = uiState.label,
            color = BeColorUsage.textDefault,
            style = bodyTextStyle(uiState.size)
        )

        // Badge
        Spacer(Modifier.width(4.dp))
        // A badge is always built here, with the LABEL category, GENERAL type and
        // uiState.badgeLabel, placed 4dp after the label so it reads with the label and not with
        // the end group.
        BeBadge(
            BadgeUiState(
                BadgeCategory.LABEL,
                BadgeType.GENERAL,
                when (uiState.size) {
                    // Badge size follows row size: SMALL and MEDIUM rows both get BadgeSize.SMALL,
                    // and a BIG row gets BadgeSize.MEDIUM.
                    CheckListSize.SMALL -> BadgeSize.SMALL
                    CheckListSize.MEDIUM -> BadgeSize.SMALL
                    CheckListSize.BIG -> BadgeSize.MEDIUM
                },
                uiState.badgeLabel
            )
        )

        // Sits after the badge, so label and badge stay together at the start and the property and
        // icon go to the end.
        Spacer(Modifier.weight(1f))

        // Property
        Text(
            text = uiState.propertyLabel,
            color = BeColorUsage.textSub,
            style = captionTextStyle(uiState.size)
        )

        // Action Icon
        Spacer(Modifier.width(10.dp))
        // Gated on iconActionType like propertyActionList; when it is not LOCAL, only the spacers
        // remain after the property text.
        if (uiState.iconActionType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.iconActionRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onActionClick?.invoke() }
                    ),
                tint = BeColorUsage.iconDefault
            )
        }
        Spacer(Modifier.width(2.dp))
    }
}

/**
 * Ends with a toggle instead of text or an icon. onCheckedChange is passed through to the toggle;
 * onRowClick stays separate, so a tap on the row outside the toggle does not report a change of
 * checked state.
 */
@Composable
fun toggleList(
    uiState: CheckListUiState,
    onRowClick: (() -> Unit)? = null,
    onLeadingClick: (() -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight(uiState.size))
            .background(BeColorUsage.bgDefault)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onRowClick?.invoke() }
            )
    ) {
        if (uiState.checkListIconType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.checkListIconRes),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onLeadingClick?.invoke() }
                    ),
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.width(10.dp))
        Text(
            text = uiState.label,
            color = BeColorUsage.textDefault,
            style = bodyTextStyle(uiState.size)
        )
        Spacer(Modifier.weight(1f))

        // The toggle's on state is read from uiState.isToggleOn on each composition, and the
        // Boolean that BeToggle reports is passed on unchanged to onCheckedChange.
        BeToggle(
            ToggleUiState(uiState.isToggleOn, true),
            { onCheckedChange?.invoke(it) }
        )

        // Same 2dp end inset as the icon layouts, so toggles line up with action icons in a mixed
        // list.
        Spacer(Modifier.width(2.dp))
    }
}

// Helpers for styles
fun bodyTextStyle(size: CheckListSize): androidx.compose.ui.text.TextStyle {
    // SMALL and MEDIUM share bodyMediumRegular; only BIG uses the larger bodyBigRegular. Every
    // layout uses this for its main label.
    return when (size) {
        CheckListSize.SMALL -> BeTypography.bodyMediumRegular
        CheckListSize.MEDIUM -> BeTypography.bodyMediumRegular
        CheckListSize.BIG -> BeTypography.bodyBigRegular
    }
}

/**
 * The secondary style for property text: captionBigRegular for SMALL and MEDIUM, but
 * bodyMediumRegular for BIG. A BIG row's property text therefore matches a SMALL row's label
 * style.
 */
fun captionTextStyle(size: CheckListSize): androidx.compose.ui.text.TextStyle {
    return when (size) {
        CheckListSize.SMALL -> BeTypography.captionBigRegular
        CheckListSize.MEDIUM -> BeTypography.captionBigRegular
        CheckListSize.BIG -> BeTypography.bodyMediumRegular
    }
}

// Helpers for dimension
fun itemHeight(size: CheckListSize): Dp {
    // MEDIUM and BIG are both 43dp, so they differ only in text and badge sizes; SMALL is 32dp.
    // For example, a BIG fullList row is 43dp tall with a bodyBigRegular label, a MEDIUM badge and
    // bodyMediumRegular property text.
    return when (size) {
        CheckListSize.SMALL -> 32.dp
        CheckListSize.MEDIUM -> 43.dp
        CheckListSize.BIG -> 43.dp
    }
}
