/*
 * Draws a small rounded badge whose height, padding, background, text color and icon color all
 * come from the size, type and category in a BadgeUiState. BeBadge works out these layout values
 * first and then lays out an optional icon and a label inside a Row. iconColor, textColor and
 * textStyle are plain lookup functions that BeBadge calls for each child. Only EXTRA_INVERT badges
 * get a visible border. Icons are drawn only when iconType is LOCAL, and nothing takes their place
 * otherwise.
 */
package xyz.be.new_core_ui.components.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

private val cornerRadius = 4.dp
/**
 * Used as the border color of EXTRA_INVERT badges. It is the same token that GENERAL badges use as
 * their background.
 */
private val borderColor = BeColorScheme.neutral50
private val borderWidth = 1.dp

@Composable
fun BeBadge(uiState: BadgeUiState) {
    // The border is switched on only for this type. Every other type passes a width of 0.dp and a
    // transparent color to border.
    val isInvertExtra = uiState.type == BadgeType.EXTRA_INVERT

    val category = uiState.category
    // Icon edge length is 16.dp for BIG and MEDIUM and 12.dp for SMALL and TINY. Both width and
    // height use this value, so icons stay square.
    val iconSize = when (uiState.size) {
        BadgeSize.BIG, BadgeSize.MEDIUM -> 16.dp
        BadgeSize.SMALL, BadgeSize.TINY -> 12.dp
    }

    // This fixes the row height, and children are centered vertically inside it. That is why every
    // padding set below has zero top and bottom.
    val badgeHeight = when (uiState.size) {
        BadgeSize.BIG -> 32.dp
        BadgeSize.MEDIUM -> 24.dp
        BadgeSize.SMALL -> 20.dp
        BadgeSize.TINY -> 16.dp
    }

    // This when is exhaustive over BadgeType, so a new type must also get an entry here, in
    // iconColor and in textColor.
    val backgroundColor = when (uiState.type) {
        BadgeType.GENERAL -> BeColorScheme.neutral50
        BadgeType.IN_PROGRESS -> BeColorScheme.extendedBlue50
        BadgeType.SUCCESS -> BeColorScheme.extendedGreen50
        BadgeType.CONNECT -> BeColorScheme.primaryBlue50
        BadgeType.WARNING -> BeColorScheme.extendedOrange50
        BadgeType.DANGER -> BeColorScheme.extendedRed50
        BadgeType.EXTRA_MAGEN -> BeColorScheme.extendedMagenta25
        BadgeType.EXTRA_SPECIAL -> BeColorScheme.extendedRed500
        BadgeType.EXTRA_WARNING -> BeColorScheme.extendedOrange500
        BadgeType.EXTRA_INVERT -> BeColorUsage.surfaceInvertDefault
        BadgeType.EXTRA_INFO -> BeColorScheme.extendedBlue500
        BadgeType.EXTRA_SUCCESS -> BeColorScheme.extendedGreen500
    }

    val shape = RoundedCornerShape(cornerRadius)

    // Only horizontal padding is set. MEDIUM and TINY narrow it for icon-only badges: MEDIUM ICON
    // gets 4.dp per side instead of 8.dp, and TINY ICON gets 2.dp instead of 4.dp. BIG and SMALL
    // ignore the category.
    val paddingValues = when (uiState.size) {
        BadgeSize.BIG -> {
            PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
        }
        BadgeSize.MEDIUM -> {
            if (category == BadgeCategory.ICON) {
                PaddingValues(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
            } else {
                PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            }
        }
        BadgeSize.SMALL -> {
            PaddingValues(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
        }
        BadgeSize.TINY -> {
            if (category == BadgeCategory.ICON) {
                PaddingValues(start = 2.dp, top = 0.dp, end = 2.dp, bottom = 0.dp)
            } else {
                PaddingValues(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
            }
        }
    }

    // Modifier order matters here. Background and border come before padding, so they span the
    // full padded width. The padding only insets the children.
    Row(
        modifier = Modifier
            .height(badgeHeight)
            .background(backgroundColor, shape)
            .border(
                if (isInvertExtra) borderWidth else 0.dp,
                if (isInvertExtra) borderColor else Color.Transparent,
                shape
            )
            .padding(paddingValues),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (category) {
            BadgeCategory.ICON_LABEL -> {
                // When iconType is not LOCAL the icon is skipped, but the 4.dp Spacer below is
                // still added before the label.
                if (uiState.iconType == IconType.LOCAL) {
                    Icon(
                        painter = getPainterResource(uiState.iconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(iconSize)
                            .height(iconSize),
                        tint = iconColor(uiState.type, category)
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = uiState.label,
                    color = textColor(uiState.type),
                    style = textStyle(uiState.size)
                )
            }
            BadgeCategory.LABEL -> {
                Text(
                    text = uiState.label,
                    color = textColor(uiState.type),
                    style = textStyle(uiState.size)
                )
            }
            // Icon-only badges show no label. If iconType is not LOCAL, the row holds only its
            // padding at the fixed height.
            BadgeCategory.ICON -> {
                if (uiState.iconType == IconType.LOCAL) {
                    Icon(
                        painter = getPainterResource(uiState.iconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(iconSize)
                            .height(iconSize),
                        tint = iconColor(uiState.type, category)
                    )
                }
            }
        }
    }
}

/**
 * GENERAL and EXTRA_INVERT depend on category: an icon-only badge uses iconDefault, and an icon
 * beside a label uses iconSub. EXTRA_SPECIAL, EXTRA_WARNING, EXTRA_INFO and EXTRA_SUCCESS use
 * iconInvert, paired with their 500-level backgrounds. The other types map to a fixed color
 * whatever the category.
 */
fun iconColor(type: BadgeType, category: BadgeCategory): Color {
    return when (type) {
        BadgeType.GENERAL -> if (category == BadgeCategory.ICON) BeColorUsage.iconDefault else BeColorUsage.iconSub
        BadgeType.IN_PROGRESS -> BeColorUsage.iconInfo
        BadgeType.SUCCESS -> BeColorUsage.iconSuccess
        BadgeType.CONNECT -> BeColorScheme.primaryBlue500
        BadgeType.WARNING -> BeColorUsage.iconWarning
        BadgeType.DANGER -> BeColorUsage.iconError
        BadgeType.EXTRA_MAGEN -> BeColorScheme.extendedMagenta500
        BadgeType.EXTRA_SPECIAL -> BeColorUsage.iconInvert
        BadgeType.EXTRA_WARNING -> BeColorUsage.iconInvert
        BadgeType.EXTRA_INVERT -> if (category == BadgeCategory.ICON) BeColorUsage.iconDefault else BeColorUsage.iconSub
        BadgeType.EXTRA_INFO -> BeColorUsage.iconInvert
        BadgeType.EXTRA_SUCCESS -> BeColorUsage.iconInvert
    }
}

/**
 * Text color depends only on type, never on category. EXTRA_INVERT uses textDefault here, on top
 * of its surfaceInvertDefault background.
 */
fun textColor(type: BadgeType): Color {
    return when (type) {
        BadgeType.GENERAL -> BeColorUsage.textDefault
        BadgeType.IN_PROGRESS -> BeColorUsage.textInfo
        BadgeType.SUCCESS -> BeColorUsage.textSuccess
        BadgeType.CONNECT -> BeColorScheme.primaryBlue500
        BadgeType.WARNING -> BeColorUsage.textWarning
        BadgeType.DANGER -> BeColorUsage.textError
        BadgeType.EXTRA_MAGEN -> BeColorScheme.extendedMagenta500
        BadgeType.EXTRA_SPECIAL -> BeColorUsage.textInvert
        BadgeType.EXTRA_WARNING -> BeColorUsage.textInvert
        BadgeType.EXTRA_INVERT -> BeColorUsage.textDefault
        BadgeType.EXTRA_INFO -> BeColorUsage.textInvert
        BadgeType.EXTRA_SUCCESS -> BeColorUsage.textInvert
    }
}

/**
 * BIG, MEDIUM and SMALL all share labelSmallSemi, so those sizes differ only in height, padding
 * and icon size. Only TINY switches to captionMediumSemi.
 */
fun textStyle(size: BadgeSize): TextStyle {
    return when (size) {
        BadgeSize.BIG -> BeTypography.labelSmallSemi
        BadgeSize.MEDIUM -> BeTypography.labelSmallSemi
        BadgeSize.SMALL -> BeTypography.labelSmallSemi
        BadgeSize.TINY -> BeTypography.captionMediumSemi
    }
}
