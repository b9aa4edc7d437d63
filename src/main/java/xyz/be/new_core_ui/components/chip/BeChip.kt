/*
 * Renders a pill-shaped chip in one of five layouts, picked by the category in a ChipUiState.
 * Colour, border, height and horizontal padding are looked up from the state, type and size enums
 * through private extension functions. BeChip only dispatches to a renderer. Each renderer builds
 * the same rounded container modifier chain and differs only in what it lays out inside. Taps on
 * the chip body go to onClick and taps on the trailing action button go to onActionClick, and both
 * are turned off when the state is DISABLE.
 */
package xyz.be.new_core_ui.components.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Every chip shape uses this corner radius. Compose clamps a corner to half the shorter side, so
 * even at the tallest height of 40dp the ends come out as full 20dp semicircles.
 */
val PillRadius = 100.dp

/**
 * Public entry point. The category alone picks the renderer, and each renderer receives only the
 * callbacks it actually wires up.
 */
@Composable
fun BeChip(
    uiState: ChipUiState,
    onClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
) {
    // This when covers every ChipCategory, so a new category needs a branch here and in
    // contentPadding.
    when (uiState.category) {
        ChipCategory.FULL         -> FullChip(uiState, onClick, onActionClick)
        // LABEL and ICON_LABEL have no action button, so any onActionClick a caller passes for
        // them is dropped.
        ChipCategory.LABEL        -> LabelChip(uiState, onClick)
        ChipCategory.ICON_LABEL   -> IconLabelChip(uiState, onClick)
        ChipCategory.LABEL_ACTION -> LabelActionChip(uiState, onClick, onActionClick)
        // ONLY_ICON receives no onClick, and its only tappable area is the action button.
        ChipCategory.ONLY_ICON    -> IconChip(uiState, onActionClick)
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// 세부 렌더러
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun FullChip(
    uiState: ChipUiState,
    onClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
) {
    // Remembered so the same source survives recomposition. Passing it with indication = null
    // means the chip body shows no visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // ENABLE, SELECTED, WARNING and ERROR all leave the chip clickable, and only DISABLE switches
    // the click off.
    val isDisable = uiState.state == ChipState.DISABLE

    // Background and border come before padding, so they cover the whole pill. Clickable comes
    // after padding, so the body's touch target is the padded inner area. When hasBorder is false
    // the border is 0dp and transparent.
    Row(
        modifier = Modifier
            .height(uiState.size.heightForSize())
            .background(uiState.state.backgroundColor(uiState.type), RoundedCornerShape(PillRadius))
            .border(
                width = if (uiState.state.hasBorder(uiState.type)) 1.dp else 0.dp,
                color = if (uiState.state.hasBorder(uiState.type)) uiState.state.borderColor() else Color.Transparent,
                shape = RoundedCornerShape(PillRadius)
            )
            .padding(uiState.size.contentPadding(uiState.category))
            .clickable(interactionSource, indication = null, enabled = !isDisable) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 좌측 아이콘
        if (uiState.iconType == IconType.LOCAL) {
            // The 18dp leading icon is drawn only for a LOCAL icon type, and nothing is drawn here
            // for any other type.
            Icon(
                painter = getPainterResource(uiState.iconRes),
                contentDescription = "",
                modifier = Modifier.width(18.dp).height(18.dp),
                tint = uiState.state.iconColor()
            )
        }
        // This spacer is added unconditionally, so without a LOCAL icon the label starts 4dp after
        // the start padding.
        Spacer(modifier = Modifier.width(4.dp))
        // 텍스트
        Text(
            text = uiState.label,
            color = uiState.state.textColor(uiState.type),
            style = BeTypography.bodyMediumRegular,
        )
        // Separates the label from the action button. For a SMALL chip the end padding is 0dp, so
        // the button sits flush against the pill's end edge.
        Spacer(modifier = Modifier.width(4.dp))
        // 우측 버튼
        ActionButton(uiState, onActionClick)
    }
}

/**
 * Text-only chip, with the label centred in a Box because nothing else is laid out.
 */
@Composable
private fun LabelChip(uiState: ChipUiState, onClick: (() -> Unit)? = null) {
    val interactionSource = remember { MutableInteractionSource() }
    val isDisable = uiState.state == ChipState.DISABLE

    Box(
        modifier = Modifier
            .height(uiState.size.heightForSize())
            .background(uiState.state.backgroundColor(uiState.type), RoundedCornerShape(PillRadius))
            .border(
                width = if (uiState.state.hasBorder(uiState.type)) 1.dp else 0.dp,
                color = if (uiState.state.hasBorder(uiState.type)) uiState.state.borderColor() else Color.Transparent,
                shape = RoundedCornerShape(PillRadius)
            )
            .padding(uiState.size.contentPadding(uiState.category))
            .clickable(interactionSource, indication = null, enabled = !isDisable) { onClick?.invoke() },
        contentAlignment = Alignment.Center,
    ) {
        // The label colour follows textColor, so an ENABLE STROKE chip uses textSub while an
        // ENABLE NORMAL chip uses textDefault.
        Text(
            text = uiState.label,
            color = uiState.state.textColor(uiState.type),
            style = BeTypography.bodyMediumRegular,
        )
    }
}

/**
 * Icon followed by a label, with no action button. contentPadding gives it the same symmetric
 * padding as LABEL.
 */
@Composable
private fun IconLabelChip(uiState: ChipUiState, onClick: (() -> Unit)? = null) {
    val interactionSource = remember { MutableInteractionSource() }
    val isDisable = uiState.state == ChipState.DISABLE

    Row(
        modifier = Modifier
            .height(uiState.size.heightForSize())
            .background(uiState.state.backgroundColor(uiState.type), RoundedCornerShape(PillRadius))
            .border(
                width = if (uiState.state.hasBorder(uiState.type)) 1.dp else 0.dp,
                color = if (uiState.state.hasBorder(uiState.type)) uiState.state.borderColor() else Color.Transparent,
                shape = RoundedCornerShape(PillRadius)
            )
            .padding(uiState.size.contentPadding(uiState.category))
            .clickable(interactionSource, indication = null, enabled = !isDisable) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted by iconColor, which depends only on the state and never on the type.
        if (uiState.iconType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.iconRes),
                contentDescription = "",
                modifier = Modifier.width(18.dp).height(18.dp),
                tint = uiState.state.iconColor()
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = uiState.label,
            color = uiState.state.textColor(uiState.type),
            style = BeTypography.bodyMediumRegular,
        )
    }
}

/**
 * Label followed by the action button. It shares FullChip's padding, so a SMALL size gives start
 * 8dp and end 0dp.
 */
@Composable
private fun LabelActionChip(
    uiState: ChipUiState,
    onClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isDisable = uiState.state == ChipState.DISABLE

    Row(
        modifier = Modifier
            .height(uiState.size.heightForSize())
            .background(uiState.state.backgroundColor(uiState.type), RoundedCornerShape(PillRadius))
            .border(
                width = if (uiState.state.hasBorder(uiState.type)) 1.dp else 0.dp,
                color = if (uiState.state.hasBorder(uiState.type)) uiState.state.borderColor() else Color.Transparent,
                shape = RoundedCornerShape(PillRadius)
            )
            .padding(uiState.size.contentPadding(uiState.category))
            .clickable(interactionSource, indication = null, enabled = !isDisable) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 텍스트
        Text(
            text = uiState.label,
            color = uiState.state.textColor(uiState.type),
            style = BeTypography.bodyMediumRegular,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // 우측 버튼
        ActionButton(uiState, onActionClick)
    }
}

/**
 * The container has no clickable modifier, so it takes input only through ActionButton, and there
 * is no onClick to call.
 */
@Composable
private fun IconChip(
    uiState: ChipUiState,
    onActionClick: (() -> Unit)? = null,
) {
    // 칩 자체는 클릭되지 않고 내부 액션 버튼만 클릭된다
    Box(
        modifier = Modifier
            .height(uiState.size.heightForSize())
            .background(uiState.state.backgroundColor(uiState.type), RoundedCornerShape(PillRadius))
            .border(
                width = if (uiState.state.hasBorder(uiState.type)) 1.dp else 0.dp,
                color = if (uiState.state.hasBorder(uiState.type)) uiState.state.borderColor() else Color.Transparent,
                shape = RoundedCornerShape(PillRadius)
            )
            .padding(uiState.size.contentPadding(uiState.category)),
        contentAlignment = Alignment.Center,
    ) {
        // For SMALL the padding is 8dp start and 12dp end, so the centred button sits 2dp toward
        // the start of the 24dp-tall pill.
        ActionButton(uiState = uiState,onActionClick)
    }
}

/**
 * Trailing button shared by the FULL, LABEL_ACTION and ONLY_ICON chips. It owns an interaction
 * source separate from the chip body's.
 */
@Composable
private fun ActionButton(uiState: ChipUiState, onActionClick: (() -> Unit)? = null) {
    val interactionSource = remember { MutableInteractionSource() }
    // Pressed state is collected from this button's own source, so the pressed background appears
    // only while the button itself is held, not the chip body.
    val isPressed by interactionSource.collectIsPressedAsState()
    val isDisable = uiState.state == ChipState.DISABLE

    val backgroundColor = if (isPressed) BeColorUsage.surfaceGhostPressed else BeColorUsage.surfaceGhostDefault
    // Unlike the leading icon's iconColor, ENABLE maps to iconDefault here rather than iconSub. In
    // an enabled chip the action icon and the leading icon therefore take different colours.
    val iconColor = when (uiState.state) {
        ChipState.ENABLE   -> BeColorUsage.iconDefault
        ChipState.SELECTED -> BeColorUsage.iconDefault
        ChipState.DISABLE  -> BeColorUsage.iconDisable
        ChipState.WARNING  -> BeColorUsage.iconWarning
        ChipState.ERROR    -> BeColorUsage.iconError
    }

    // height(32.dp) is still bounded by the parent's constraints, so a BIG 40dp chip keeps it at
    // 32dp while a SMALL 24dp chip caps it at 24dp. As a nested clickable, a tap on it is handled
    // here and reaches onActionClick instead of the chip's onClick.
    Box(
        modifier = Modifier
            .height(32.dp)
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .padding(start = 8.dp, end = 8.dp)
            .clickable(interactionSource, indication = null, enabled = !isDisable) { onActionClick?.invoke() },
        contentAlignment = Alignment.Center,
    ) {
        // The icon is drawn only for a LOCAL action icon type. Otherwise the button stays an empty
        // box 16dp wide from its 8dp side paddings, and it is still clickable.
        if (uiState.actionIconType == IconType.LOCAL) {
            Icon(
                painter = getPainterResource(uiState.actionIconRes),
                contentDescription = "",
                modifier = Modifier.width(16.dp).height(16.dp),
                tint = iconColor,
            )
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// 색상
// ─────────────────────────────────────────────────────────────────────────────

private fun ChipState.backgroundColor(type: ChipType): Color = when (this) {
    // Only ENABLE depends on the type: NORMAL uses the secondary surface and STROKE the invert
    // surface. Every other state ignores the type.
    ChipState.ENABLE   -> when (type) {
        ChipType.NORMAL -> BeColorUsage.surfaceSecondaryDefault
        ChipType.STROKE -> BeColorUsage.surfaceInvertDefault
    }
    ChipState.SELECTED -> BeColorScheme.primaryYellow25
    ChipState.DISABLE  -> BeColorUsage.surfaceSecondaryDisable
    ChipState.WARNING  -> BeColorScheme.extendedOrange50
    ChipState.ERROR    -> BeColorScheme.extendedRed50
}

private fun ChipState.textColor(type: ChipType): Color = when (this) {
    // As with the background, the type affects only the ENABLE text colour.
    ChipState.ENABLE   -> when (type) {
        ChipType.NORMAL -> BeColorUsage.textDefault
        ChipType.STROKE -> BeColorUsage.textSub
    }
    ChipState.SELECTED -> BeColorUsage.textDefault
    ChipState.DISABLE  -> BeColorUsage.textDisable
    ChipState.WARNING  -> BeColorUsage.textWarning
    ChipState.ERROR    -> BeColorUsage.textError
}

/**
 * Used for the leading icon only, since ActionButton computes its own tint.
 */
private fun ChipState.iconColor(): Color = when (this) {
    ChipState.ENABLE   -> BeColorUsage.iconSub
    ChipState.SELECTED -> BeColorUsage.iconDefault
    ChipState.DISABLE  -> BeColorUsage.iconDisable
    ChipState.WARNING  -> BeColorUsage.iconWarning
    ChipState.ERROR    -> BeColorUsage.iconError
}

/**
 * Depends on the state alone, and is read only when hasBorder is true. For a NORMAL chip this
 * means only SELECTED ever shows one of these colours.
 */
private fun ChipState.borderColor(): Color = when (this) {
    ChipState.ENABLE   -> BeColorScheme.neutral100
    ChipState.SELECTED -> BeColorScheme.primaryYellow500
    ChipState.DISABLE  -> BeColorScheme.neutral50
    ChipState.WARNING  -> BeColorScheme.extendedOrange100
    ChipState.ERROR    -> BeColorScheme.extendedRed100
}

/**
 * True for every state of a STROKE chip and for SELECTED in either type. For example, NORMAL
 * ENABLE gives false, so the border is 0dp and transparent.
 */
private fun ChipState.hasBorder(type: ChipType): Boolean =
    type == ChipType.STROKE || this == ChipState.SELECTED

// ─────────────────────────────────────────────────────────────────────────────
// 크기
// ─────────────────────────────────────────────────────────────────────────────

private fun ChipSize.heightForSize(): Dp = when (this) {
    // All content padding is horizontal, so these heights alone set the vertical size, and
    // children are centred within 40, 32 or 24dp.
    ChipSize.BIG    -> 40.dp
    ChipSize.MEDIUM -> 32.dp
    ChipSize.SMALL  -> 24.dp
}

/**
 * 카테고리별 좌우 패딩 (상하 0):
 *
 * Type 1 — Text & Action  (FULL / LABEL_ACTION)
 *   MEDIUM/BIG : start=12, end=4
 *   SMALL      : start=8,  end=0
 *
 * Type 2 — Text           (ICON_LABEL / LABEL)
 *   MEDIUM/BIG : start=12, end=12
 *   SMALL      : start=8,  end=8
 *
 * ONLY_ICON — 아이콘만
 *   MEDIUM/BIG : start=12, end=12
 *   SMALL      : start=8,  end=12
 */
private fun ChipSize.contentPadding(category: ChipCategory): PaddingValues = when (this) {
    // MEDIUM and BIG return identical padding for every category, so the two sizes differ only in
    // height.
    ChipSize.MEDIUM, ChipSize.BIG -> when (category) {
        ChipCategory.FULL,
        ChipCategory.LABEL_ACTION  -> PaddingValues(start = 12.dp, end = 4.dp)   // Type 1
        ChipCategory.ICON_LABEL,
        ChipCategory.LABEL         -> PaddingValues(start = 12.dp, end = 12.dp)  // Type 2
        // At this size ONLY_ICON matches the Type 2 padding exactly.
        ChipCategory.ONLY_ICON     -> PaddingValues(start = 12.dp, end = 12.dp)
    }
    ChipSize.SMALL -> when (category) {
        ChipCategory.FULL,
        ChipCategory.LABEL_ACTION  -> PaddingValues(start = 8.dp, end = 0.dp)    // Type 1
        ChipCategory.ICON_LABEL,
        ChipCategory.LABEL         -> PaddingValues(start = 8.dp, end = 8.dp)    // Type 2
        // SMALL ONLY_ICON is the only combination with more end padding than start (8dp against
        // 12dp), which offsets its centred content toward the start.
        ChipCategory.ONLY_ICON     -> PaddingValues(start = 8.dp, end = 12.dp)
    }
}
