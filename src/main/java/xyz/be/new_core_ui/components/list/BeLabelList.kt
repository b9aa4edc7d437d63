/*
 * Renders one full-width labeled row whose trailing content is chosen by uiState.type: nothing,
 * one or two icon buttons, a property text with an icon, a badge, a link, a value text, or a
 * toggle. BeLabelList dispatches on the type and hands each private variant only the callbacks it
 * uses, so callbacks passed for other types are ignored. Every variant shares the same shell:
 * applyBackground around a fillMaxWidth modifier, a height from toRowHeight, and a ripple-free
 * clickable that calls onClick when it is non-null. The leading label always uses bodyTextStyle,
 * and colors come from BeColorUsage.
 */
package xyz.be.new_core_ui.components.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import unnamed.applyBackground
import unnamed.heightModifier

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
 * 공용 패턴의 라벨 리스트 컴포넌트입니다.
 *
 * 타입 및 사이즈별 레이아웃을 포함하며, 각 타입에 따라
 * 필요한 콜백이 선택적으로 사용됩니다.
 */
@Composable
fun BeLabelList(
    uiState: LabelListUiState,
    onClick: (() -> Unit)? = null,
    onFirstActionClick: (() -> Unit)? = null,
    onSecondActionClick: (() -> Unit)? = null,
    onActionLinkClick: ((String) -> Unit)? = null,
    onToggleChange: ((Boolean) -> Unit)? = null
) {
    // Each type maps to exactly one private composable: onToggleChange reaches only TOGGLE,
    // onActionLinkClick only ACTION_LINK, and onSecondActionClick only TWO_ACTION.
    when (uiState.type) {
        LabelListType.NORMAL -> NormalLabelList(uiState, onClick)
        // PROPERTY_ACTION, ACTION and BADGE_ACTION each draw one icon, so onFirstActionClick is
        // passed as their single icon callback.
        LabelListType.PROPERTY_ACTION -> PropertyActionList(uiState, onClick, onFirstActionClick)
        LabelListType.ACTION -> ActionList(uiState, onClick, onFirstActionClick)
        LabelListType.TWO_ACTION -> TwoActionList(uiState, onClick, onFirstActionClick, onSecondActionClick)
        LabelListType.BADGE_ACTION -> BadgeActionList(uiState, onClick, onFirstActionClick)
        LabelListType.ACTION_LINK -> ActionLinkList(uiState, onClick, onActionLinkClick)
        LabelListType.TEXT -> TextList(uiState, onClick)
        LabelListType.TOGGLE -> ToggleList(uiState, onClick, onToggleChange)
        LabelListType.BADGE -> BadgeList(uiState, onClick)
    }
}

/**
 * Shows only the label, in a Box with CenterStart alignment, so the text is vertically centered at
 * the start edge of the row.
 */
@Composable
private fun NormalLabelList(
    state: LabelListUiState,
    onClick: (() -> Unit)?
) {
    val usage = BeColorUsage

    // remember keeps the same MutableInteractionSource across recompositions, and indication =
    // null means the tap shows no ripple. A null onClick turns the tap into a no-op, but the row
    // stays clickable.
    Box(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )
    }
}

/**
 * Label on the left, one optional icon button at the end edge.
 */
@Composable
private fun ActionList(
    state: LabelListUiState,
    onClick: (() -> Unit)?,
    onActionClick: (() -> Unit)?
) {
    val usage = BeColorUsage

    Row(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )
        // The weighted spacer takes all width left over, pushing the icon to the end. For example,
        // with 360dp of content width, a 100dp label, a 20dp icon and the 2dp end gap, the spacer
        // gets 238dp.
        Spacer(Modifier.weight(1f))

        // The icon and its tap target exist only when firstActionIconType is LOCAL; for any other
        // value the row shows just the label and the 2dp end gap.
        if( state.firstActionIconType == IconType.LOCAL ) {
            // The icon has its own clickable, so a tap on it calls onActionClick rather than the
            // row's onClick. Its width is 20dp and heightModifier receives the same 20f.
            Icon(
                painter = state.firstActionIconRes.getPainterResource(),
                contentDescription = "",
                modifier = heightModifier( 20f, Modifier.width(20.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onActionClick?.invoke() },
                tint = usage.iconDefault
            )
        }

        // This 2dp end gap is drawn whether or not the icon is.
        Spacer(Modifier.width(2.dp))
    }
}

/**
 * Like ActionList, but a secondary property text sits between the flexible spacer and the icon.
 */
@Composable
private fun PropertyActionList(
    state: LabelListUiState,
    onClick: (() -> Unit)?,
    onActionClick: (() -> Unit)?
) {
    val usage = BeColorUsage

    Row(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )
        Spacer(Modifier.weight(1f))

        // The property text uses textSub. SMALL and MEDIUM share captionBigRegular and BIG uses
        // bodyMediumRegular, while the label beside it follows bodyTextStyle.
        Text(
            text = state.propertyLabel,
            color = usage.textSub,
            style = when(state.size) {
                LabelListSize.SMALL -> BeTypography.captionBigRegular
                LabelListSize.MEDIUM -> BeTypography.captionBigRegular
                LabelListSize.BIG -> BeTypography.bodyMediumRegular
            }
        )

        // Keeps an 8dp gap between the property text and the icon, even when the icon is not
        // drawn.
        Spacer(Modifier.width(8.dp))
        
        if( state.firstActionIconType == IconType.LOCAL ) {
            Icon(
                painter = state.firstActionIconRes.getPainterResource(),
                contentDescription = "",
                modifier = heightModifier( 20f, Modifier.width(20.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onActionClick?.invoke() },
                tint = usage.iconDefault
            )
        }

        Spacer(Modifier.width(2.dp))
    }
}

@Composable
private fun TwoActionList(
    state: LabelListUiState,
    onClick: (() -> Unit)?,
    onFirstActionClick: (() -> Unit)?,
    onSecondActionClick: (() -> Unit)?
) {
    val usage = BeColorUsage
    // iconSize serves three roles: the icon width in dp, the value given to heightModifier, and
    // the gap between the two icons.
    val iconSize = 20f

    Row(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )
        Spacer(Modifier.weight(1f))

        if (state.firstActionIconType == IconType.LOCAL) {
            Icon(
                painter = state.firstActionIconRes.getPainterResource(),
                contentDescription = "",
                modifier = heightModifier(iconSize, Modifier.width(iconSize.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onFirstActionClick?.invoke() },
                tint = usage.iconDefault
            )
        }

        // The 20dp gap is unconditional. If only the second icon is LOCAL, the row ends with
        // spacer, 20dp gap, second icon and 2dp gap, so that icon stays in the same place as when
        // both are drawn.
        Spacer(Modifier.width(iconSize.dp))

        // Checked independently of the first icon, so either icon, both, or neither can appear.
        if (state.secondActionIconType == IconType.LOCAL) {
            Icon(
                painter = state.secondActionIconRes.getPainterResource(),
                contentDescription = "",
                modifier = heightModifier(iconSize, Modifier.width(iconSize.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onSecondActionClick?.invoke() },
                tint = usage.iconDefault
            )
        }

        Spacer(Modifier.width(2.dp))
    }
}

/**
 * Label followed closely by a badge, with an optional icon button at the end edge.
 */
@Composable
private fun BadgeActionList(
    state: LabelListUiState,
    onClick: (() -> Unit)?,
    onActionClick: (() -> Unit)?
) {
    val usage = BeColorUsage

    Row(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )

        // The badge is placed before the weighted spacer, so it stays 8dp after the label while
        // the icon is pushed to the end.
        Spacer(Modifier.width(8.dp))

        // Category and type are fixed to LABEL and GENERAL. Only the size, through toBadgeSize,
        // and the text from state.badgeLabel vary.
        BeBadge(
            BadgeUiState(
                category =  BadgeCategory.LABEL,
                type = BadgeType.GENERAL,
                size = state.size.toBadgeSize(),
                label = state.badgeLabel
            )
        )

        Spacer(Modifier.weight(1f))

        if (state.firstActionIconType == IconType.LOCAL) {
            Icon(
                painter = state.firstActionIconRes.getPainterResource(),
                contentDescription = "",
                modifier = heightModifier(20f, Modifier.width(20.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onActionClick?.invoke() },
                tint = usage.iconDefault
            )
        }

        Spacer(Modifier.width(2.dp))
    }
}

/**
 * Label on the left and a tappable link text at the end. Unlike the icon variants, there is no
 * trailing 2dp gap.
 */
@Composable
private fun ActionLinkList(
    state: LabelListUiState,
    onClick: (() -> Unit)?,
    onActionLinkClick: ((String) -> Unit)?
) {
    val usage = BeColorUsage

    Row(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )
        Spacer(Modifier.weight(1f))

        // The link text is shown from actionLinkLabel, but the tap passes state.actionLinkUrl to
        // onActionLinkClick. Being the inner clickable, it handles its own taps instead of the
        // row.
        Text(
            text = state.actionLinkLabel,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onActionLinkClick?.invoke(state.actionLinkUrl) },
            color = usage.textInfo,
            style = when(state.size) {
                // SMALL and MEDIUM use bodyMediumRegular and BIG uses bodyBigRegular, the same
                // mapping as bodyTextStyle, so link and label match in size.
                LabelListSize.SMALL -> BeTypography.bodyMediumRegular
                LabelListSize.MEDIUM -> BeTypography.bodyMediumRegular
                LabelListSize.BIG -> BeTypography.bodyBigRegular
            }
        )
    }
}

/**
 * Label on the left and a read-only value text from textLabel at the end edge.
 */
@Composable
private fun TextList(
    state: LabelListUiState,
    onClick: (() -> Unit)?
) {
    val usage = BeColorUsage

    Row(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )

        Spacer(Modifier.weight(1f))

        // The value is drawn in textSub with bold title styles: titleSmallBold for SMALL and
        // MEDIUM, titleMediumBold for BIG.
        Text(
            text = state.textLabel,
            color = usage.textSub,
            style = when(state.size) {
                LabelListSize.SMALL -> BeTypography.titleSmallBold
                LabelListSize.MEDIUM -> BeTypography.titleSmallBold
                LabelListSize.BIG -> BeTypography.titleMediumBold
            }
        )

    }
}


/**
 * Label on the left and a BeToggle at the end edge.
 */
@Composable
private fun ToggleList(
    state: LabelListUiState,
    onClick: (() -> Unit)?,
    onToggleChange: ((Boolean) -> Unit)?
) {
    val usage = BeColorUsage

    Row(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )

        Spacer(Modifier.weight(1f))

        // ToggleUiState is rebuilt from state.isToggleOn on every composition, with isEnable
        // always true. The new checked value is forwarded to onToggleChange, and a null callback
        // drops it.
        BeToggle(
            uiState = ToggleUiState(
                isChecked = state.isToggleOn,
                isEnable = true
            ),
            onCheckedChange = { checked -> onToggleChange?.invoke(checked) }
        )

        Spacer(Modifier.width(2.dp))
    }
}

/**
 * Label on the left and a badge pushed to the end edge by the weighted spacer, with no trailing
 * gap.
 */
@Composable
private fun BadgeList(
    state: LabelListUiState,
    onClick: (() -> Unit)?
) {
    val usage = BeColorUsage

    Row(
        modifier = applyBackground(usage, Modifier.fillMaxWidth().height(state.size.toRowHeight()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically

    ) {
        Text(
            text = state.label,
            color = usage.textDefault,
            style = state.size.bodyTextStyle()
        )

        Spacer(Modifier.weight(1f))

        BeBadge(
            BadgeUiState(
                category = BadgeCategory.LABEL,
                type = BadgeType.GENERAL,
                size = state.size.toBadgeSize(),
                label = state.badgeLabel
            )
        )
    }

}

// 확장함수
private fun LabelListSize.toBadgeSize(): BadgeSize = when (this) {
    // Rows of SMALL and MEDIUM both get BadgeSize.SMALL; only BIG rows get BadgeSize.MEDIUM.
    LabelListSize.SMALL -> BadgeSize.SMALL
    LabelListSize.MEDIUM -> BadgeSize.SMALL
    LabelListSize.BIG -> BadgeSize.MEDIUM
}

// 확장함수
private fun LabelListSize.bodyTextStyle(): TextStyle = when (this) {
    // Used by every variant for the leading label. SMALL and MEDIUM share bodyMediumRegular, and
    // BIG uses bodyBigRegular.
    LabelListSize.SMALL -> BeTypography.bodyMediumRegular
    LabelListSize.MEDIUM -> BeTypography.bodyMediumRegular
    LabelListSize.BIG -> BeTypography.bodyBigRegular
}

// 확장함수
private fun LabelListSize.toRowHeight(): Dp = when (this) {
    // MEDIUM and BIG rows are both 43dp tall and differ only in text styles and badge size. For
    // example, a BIG BADGE row is 43dp with a bodyBigRegular label and a BadgeSize.MEDIUM badge,
    // while a SMALL one is 32dp with bodyMediumRegular and BadgeSize.SMALL.
    LabelListSize.SMALL -> 32.dp
    LabelListSize.MEDIUM -> 43.dp
    LabelListSize.BIG -> 43.dp
}
