/*
 * Draws a bottom action bar in one of six layouts, selected by the type field of
 * NavigationBottomLabelActionUiState. BeNavigationBottomLabelAction is the entry point: it reads
 * uiState.type and hands the state, plus only the callbacks that layout uses, to one layout
 * function. Every layout puts a BeDivider above a block padded 16dp horizontally and 12dp
 * vertically on the bgColor background, takes colors from BeColorUsage and text styles from
 * BeTypography. All labels, visibility flags and icon sources come from the state alone, and taps
 * go back out through nullable callbacks. discountButton is a helper that only the discount layout
 * calls, and it tracks its own pressed state.
 */
package xyz.be.new_core_ui.components.navigation_bottombar

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Entry point. It passes each layout only the callbacks that layout reads. For example,
 * onDiscountClick is only used for DISCOUNT_ACTION, onDetailClick only for DETAIL_ACTION, and
 * onSecondaryClick only for DEFAULT and LONG_TITLE. Every callback defaults to null; a control
 * whose callback is null is still drawn, but pressing it does nothing, because each handler calls
 * its callback with ?.invoke().
 */
@Composable
fun BeNavigationBottomLabelAction(
    uiState: NavigationBottomLabelActionUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onDiscountClick: (() -> Unit)? = null,
    onDetailClick: (() -> Unit)? = null
) {
    // Each listed type goes to exactly one layout function. Any other value reaches the empty else
    // branch and draws nothing, so there is no divider, background or space.
    when (uiState.type) {
        NavigationBottomLabelActionType.DEFAULT -> defaultNavigation(uiState, onPrimaryClick, onSecondaryClick)
        NavigationBottomLabelActionType.LONG_TITLE -> longTitleNavigation(uiState, onPrimaryClick, onSecondaryClick)
        NavigationBottomLabelActionType.DISCOUNT_ACTION -> discountActionNavigation(uiState, onPrimaryClick, onDiscountClick)
        NavigationBottomLabelActionType.TITLE_ACTION -> titleActionNavigation(uiState, onPrimaryClick)
        NavigationBottomLabelActionType.ICON_TITLE_ACTION -> iconTitleActionNavigation(uiState, onPrimaryClick)
        NavigationBottomLabelActionType.DETAIL_ACTION -> detailActionNavigation(uiState, onPrimaryClick, onDetailClick)
        else ->{}
    }
}

/**
 * Layout with the title and price on one row and two equal buttons under it. The title takes the
 * free width on the left, so the value, the struck-through discount and the optional icon sit
 * together at the right edge.
 */
@Composable
fun defaultNavigation(
    uiState: NavigationBottomLabelActionUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
) {
    // Inside run, BeColorUsage is the receiver, so the unqualified color names below, such as
    // bgColor, textSub, textDefault and iconSub, are read from it. Every layout in this file uses
    // the same pattern.
    BeColorUsage.run {
        // The outer column paints bgColor across the full width, so the divider and the padded
        // content share one background.
        Column(modifier = Modifier.fillMaxWidth().background(bgColor)) {
            BeDivider(DividerUiState())
            // This padding(16.dp, 12.dp) is the two-argument horizontal/vertical form: 16dp left
            // and right, 12dp top and bottom. On a 360dp wide bar this leaves 328dp of inner
            // width.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp, 12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title whatever width is left after the unweighted items
                    // to its right are measured. A long title therefore wraps inside that space
                    // instead of pushing the price out of the row.
                    Text(
                        text = uiState.titleLabel,
                        modifier = Modifier.weight(1f),
                        color = textSub,
                        style = BeTypography.bodyMediumRegular,
                        textAlign = TextAlign.Start,
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    Text(
                        text = uiState.valueLabel,
                        color = textDefault,
                        style = BeTypography.titleMediumBold,
                        textAlign = TextAlign.End
                    )

                    // This 4dp gap is added even when neither a discount nor an icon follows, so
                    // in that case the value ends 4dp short of the right padding.
                    Spacer(modifier = Modifier.width(4.dp))

                    // discountLabel appears as a caption with a line through it only when
                    // showDiscount is true. Its trailing 4dp spacer is inside the same branch, so
                    // hiding the discount removes both.
                    if (uiState.showDiscount) {
                        Text(
                            text = uiState.discountLabel,
                            color = textPlaceholder,
                            style = BeTypography.captionMediumRegular.copy(
                                textDecoration = TextDecoration.LineThrough
                            )
                        )

                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    // The action icon is drawn only when iconActionType is IconType.LOCAL. Any
                    // other value leaves the row ending after the value or discount. The painter
                    // comes from getPainterResource on iconActionRes, and the icon is a fixed 24dp
                    // square.
                    if (uiState.iconActionType == IconType.LOCAL) {
                        Icon(
                            painter = uiState.iconActionRes.getPainterResource(),
                            contentDescription = "",
                            modifier = Modifier.width(24.dp).height(24.dp),
                            tint = iconSub
                        )
                    }
                }

                // 8dp of vertical space separates the price row from the button row.
                Spacer(modifier = Modifier.height(8.dp))

                // Each button sits in a box of weight 1f with an 8dp spacer between them, so they
                // split the width equally. On a 360dp bar: 360 minus 32 of padding minus 8 leaves
                // 320, which gives 160dp per button.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        // The secondary button is on the left and the primary button on the right.
                        // Both are medium LABEL buttons in the DEFAULT state, and only their type
                        // and label differ.
                        BeButton(
                            ButtonUiState(
                                category = ButtonCategory.LABEL,
                                type = ButtonType.SECONDARY,
                                widthType = ButtonWidthType.FULL,
                                state = ButtonState.DEFAULT,
                                size = ButtonSize.MEDIUM,
                                label = uiState.secondaryLabel
                            )
                        ) {
                            onSecondaryClick?.invoke()
                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(modifier = Modifier.weight(1f)) {
                        BeButton(
                            ButtonUiState(
                                category = ButtonCategory.LABEL,
                                type = ButtonType.PRIMARY,
                                widthType = ButtonWidthType.FULL,
                                state = ButtonState.DEFAULT,
                                size = ButtonSize.MEDIUM,
                                label = uiState.primaryLabel
                            )
                        ) {
                            onPrimaryClick?.invoke()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Variant for a title too long to share a row. The title gets its own full-width line, with no
 * value, discount or icon, above the same two-button row as defaultNavigation.
 */
@Composable
fun longTitleNavigation(
    uiState: NavigationBottomLabelActionUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
) {
    BeColorUsage.run {
        Column(modifier = Modifier.fillMaxWidth().background(bgColor)) {
            BeDivider(DividerUiState())
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp, 12.dp)
            ) {
                // fillMaxWidth lets the title wrap across the whole inner width, which is 328dp on
                // a 360dp bar, instead of only the leftover width it gets in defaultNavigation.
                Text(
                    text = uiState.titleLabel,
                    modifier = Modifier.fillMaxWidth(),
                    color = textSub,
                    style = BeTypography.bodyMediumRegular,
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same equal split as in defaultNavigation: two boxes of weight 1f around an
                    // 8dp spacer, secondary on the left and primary on the right.
                    Box(modifier = Modifier.weight(1f)) {
                        BeButton(
                            ButtonUiState(
                                category = ButtonCategory.LABEL,
                                type = ButtonType.SECONDARY,
                                widthType = ButtonWidthType.FULL,
                                state = ButtonState.DEFAULT,
                                size = ButtonSize.MEDIUM,
                                label = uiState.secondaryLabel
                            )
                        ) {
                            onSecondaryClick?.invoke()
                        }
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    Box(modifier = Modifier.weight(1f)) {
                        BeButton(
                            ButtonUiState(
                                category = ButtonCategory.LABEL,
                                type = ButtonType.PRIMARY,
                                widthType = ButtonWidthType.FULL,
                                state = ButtonState.DEFAULT,
                                size = ButtonSize.MEDIUM,
                                label = uiState.primaryLabel
                            )
                        ) {
                            onPrimaryClick?.invoke()
                        }
                    }
                }
            }
        }
    }


}

/**
 * Layout with a tappable discount chip on the left, the price at the right end of the same row,
 * and one full-width primary button below. It takes no secondary callback.
 */
@Composable
fun discountActionNavigation(
    uiState: NavigationBottomLabelActionUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onDiscountClick: (() -> Unit)? = null,
) {
    BeColorUsage.run {
        Column(modifier = Modifier.fillMaxWidth().background(bgColor)) {
            BeDivider(DividerUiState())
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp, 12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The chip also shows discountLabel. So when showDiscount is true, the same
                    // string appears both inside the chip and as struck-through text at the right.
                    discountButton(uiState, onDiscountClick)

                    // This weighted spacer takes up the leftover width. The chip keeps its natural
                    // width, and the value, discount and icon are pushed against the right
                    // padding.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = uiState.valueLabel,
                        color = textDefault,
                        style = BeTypography.titleMediumBold
                    )

                    // As in defaultNavigation, this 4dp gap stays even when no discount or icon
                    // follows the value.
                    Spacer(modifier = Modifier.width(4.dp))

                    if (uiState.showDiscount) {
                        Text(
                            text = uiState.discountLabel,
                            color = textPlaceholder,
                            style = BeTypography.captionMediumRegular.copy(
                                textDecoration = TextDecoration.LineThrough
                            )
                        )

                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    // The right-hand icon again depends on iconActionType being LOCAL, and it is
                    // separate from the chip's own discountIconButtonType icon.
                    if (uiState.iconActionType == IconType.LOCAL) {
                        Icon(
                            painter = uiState.iconActionRes.getPainterResource(),
                            contentDescription = "",
                            modifier = Modifier.width(24.dp).height(24.dp),
                            tint = iconSub
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                // There is only one button here, so its box fills the whole inner width instead of
                // sharing it.
                Box(modifier = Modifier.fillMaxWidth()) {
                    BeButton(
                        ButtonUiState(
                            category = ButtonCategory.LABEL,
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.MEDIUM,
                            label = uiState.primaryLabel
                        )
                    ) {
                        onPrimaryClick?.invoke()
                    }
                }
            }
        }
    }
}

/**
 * Layout with the title and price stacked in a column on the left half and the primary button on
 * the right half of the same row.
 */
@Composable
fun titleActionNavigation(
    uiState: NavigationBottomLabelActionUiState,
    onPrimaryClick: (() -> Unit)? = null,
) {
    BeColorUsage.run {
        Column(modifier = Modifier.fillMaxWidth().background(bgColor)) {
            BeDivider(DividerUiState())
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp, 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text column and the button box both have weight 1f, so they split the width
                // after the 8dp spacer. On a 360dp bar, each gets 160dp, and long labels wrap
                // inside their half.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = uiState.titleLabel,
                            color = textSub,
                            style = BeTypography.bodyMediumRegular
                        )

                        // This 4dp spacer follows the title even when no nav icon is drawn after
                        // it.
                        Spacer(modifier = Modifier.width(4.dp))

                        // This layout reads navIconActionType and navIconActionRes, not the
                        // iconActionType and iconActionRes used in defaultNavigation. The icon is
                        // drawn at 16dp only when the type is LOCAL.
                        if (uiState.navIconActionType == IconType.LOCAL) {
                            Icon(
                                painter = uiState.navIconActionRes.getPainterResource(),
                                contentDescription = "",
                                modifier = Modifier.width(16.dp).height(16.dp),
                                tint = iconSub
                            )
                        }
                    }

                    // A 2dp gap separates the title line from the value line.
                    Spacer(modifier = Modifier.height(2.dp))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = uiState.valueLabel,
                            color = textDefault,
                            style = BeTypography.titleMediumBold
                        )

                        // Here the 4dp spacer is inside the condition, before the discount. When
                        // the discount is hidden, the value has no trailing gap, unlike in
                        // defaultNavigation.
                        if (uiState.showDiscount) {
                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                text = uiState.discountLabel,
                                color = textPlaceholder,
                                style = BeTypography.captionMediumRegular.copy(
                                    textDecoration = TextDecoration.LineThrough
                                )
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.width(8.dp))

                Box(modifier = Modifier.weight(1f)) {
                    BeButton(
                        ButtonUiState(
                            category = ButtonCategory.LABEL,
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.MEDIUM,
                            label = uiState.primaryLabel
                        )
                    ) {
                        onPrimaryClick?.invoke()
                    }
                }
            }
        }
    }
}

/**
 * Same as titleActionNavigation, but with a 24dp icon and an optional badge at the far left. The
 * remaining width is split between the text column and the primary button.
 */
@Composable
fun iconTitleActionNavigation(
    uiState: NavigationBottomLabelActionUiState,
    onPrimaryClick: (() -> Unit)? = null,
) {
    BeColorUsage.run {
        Column(modifier = Modifier.fillMaxWidth().background(bgColor)) {
            BeDivider(DividerUiState())
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp, 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This box has no weight, so it is measured first at its natural size. The text
                // column and the button then share equally whatever remains after it and the 8dp
                // spacer.
                Box {
                    // The icon is centered in the box and drawn only when iconActionType is LOCAL.
                    // Without it, the box holds only the badge, if there is one.
                    if (uiState.iconActionType == IconType.LOCAL) {
                        Icon(
                            painter = uiState.iconActionRes.getPainterResource(),
                            contentDescription = "",
                            modifier = Modifier.width(24.dp).height(24.dp).align(Alignment.Center),
                            tint = iconSub
                        )
                    }

                    // The badge is drawn only for a non-empty badgeLabel, so an empty string means
                    // no badge.
                    if (uiState.badgeLabel.isNotEmpty()) {
                        // The offset moves the badge from the box center by 8dp to the right and
                        // 12dp up after layout, so it overlaps the upper right of the icon. The
                        // shift itself does not add to the size measured for the box.
                        val xOffset = 8.dp
                        val yOffset = (-12).dp
                        // Background comes before padding, so the red fill covers the 6dp side
                        // padding around the text. The 26dp corner radius gives the badge rounded
                        // ends.
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .offset(x = xOffset, y = yOffset)
                                .background(
                                    color = BeColorScheme.extendedRed500,
                                    shape = RoundedCornerShape(26.dp)
                                )
                                .padding(
                                    horizontal = 6.dp,
                                    vertical = 0.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Badge text uses textInvert with labelSmallSemi, on top of the fixed
                            // extendedRed500 fill.
                            Text(
                                text = uiState.badgeLabel,
                                color = textInvert,
                                style = BeTypography.labelSmallSemi
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.width(8.dp))

                // Title row and value row, built as in titleActionNavigation, including the nav
                // icon check and the conditional discount.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = uiState.titleLabel,
                            color = textSub,
                            style = BeTypography.bodyMediumRegular
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        if (uiState.navIconActionType == IconType.LOCAL) {
                            Icon(
                                painter = uiState.navIconActionRes.getPainterResource(),
                                contentDescription = "",
                                modifier = Modifier.width(16.dp).height(16.dp),
                                tint = iconSub
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(2.dp))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = uiState.valueLabel,
                            color = textDefault,
                            style = BeTypography.titleMediumBold
                        )

                        if (uiState.showDiscount) {
                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                text = uiState.discountLabel,
                                color = textPlaceholder,
                                style = BeTypography.captionMediumRegular.copy(
                                    textDecoration = TextDecoration.LineThrough
                                )
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.width(8.dp))

                // Primary button box of weight 1f, taking the same share of the remaining width as
                // the text column.
                Box(modifier = Modifier.weight(1f)) {
                    BeButton(
                        ButtonUiState(
                            category = ButtonCategory.LABEL,
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.MEDIUM,
                            label = uiState.primaryLabel
                        )
                    ) {
                        onPrimaryClick?.invoke()
                    }
                }
            }
        }
    }
}

/**
 * Layout with a centered tappable detail line above a row that holds the title, the price and the
 * primary button.
 */
@Composable
fun detailActionNavigation(
    uiState: NavigationBottomLabelActionUiState,
    onPrimaryClick: (() -> Unit)? = null,
    onDetailClick: (() -> Unit)? = null
) {
    BeColorUsage.run {
        Column(modifier = Modifier.fillMaxWidth().background(bgColor)) {
            BeDivider(DividerUiState())
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp, 12.dp)
            ) {
                // remember keeps the same interaction source across recompositions. It goes to
                // clickable with a null indication, so tapping the detail row shows no press
                // effect.
                val interactionSource = remember { MutableInteractionSource() }
                // The whole full-width row is the tap target for onDetailClick, even though its
                // text and arrow are centered by Arrangement.Center.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(interactionSource, null) {
                        onDetailClick?.invoke()
                    },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The detail line shows detailLabel in textInfo. The arrow next to it uses
                    // iconInfo, so the two match.
                    Text(
                        text = uiState.detailLabel,
                        color = textInfo,
                        style = BeTypography.captionBigRegular
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // The arrow is always drawn from a fixed drawable, with no IconType check. A
                    // null contentDescription marks it as decorative for accessibility.
                    Icon(
                        painter = painterResource(R.drawable.be_ics_picon_arrows_expand_more24),
                        contentDescription = null,
                        modifier = Modifier.width(16.dp).height(16.dp),
                        tint = iconInfo
                    )
                }

                // 12dp of vertical space separates the detail line from the title, price and
                // button row.
                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text column and the button box below each have weight 1f, so they split
                    // the width equally, as in titleActionNavigation.
                    Column(modifier = Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = uiState.titleLabel,
                                color = textSub,
                                style = BeTypography.bodyMediumRegular
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            // The nav icon after the title follows the same LOCAL check and 16dp
                            // size as the other title layouts.
                            if (uiState.navIconActionType == IconType.LOCAL) {
                                Icon(
                                    painter = uiState.navIconActionRes.getPainterResource(),
                                    contentDescription = "",
                                    modifier = Modifier.width(16.dp).height(16.dp),
                                    tint = iconSub
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(2.dp))

                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = uiState.valueLabel,
                                color = textDefault,
                                style = BeTypography.titleMediumBold
                            )

                            if (uiState.showDiscount) {
                                Spacer(modifier = Modifier.width(4.dp))

                                Text(
                                    text = uiState.discountLabel,
                                    color = textPlaceholder,
                                    style = BeTypography.captionMediumRegular.copy(
                                        textDecoration = TextDecoration.LineThrough
                                    )
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // The primary button takes the other half of the row and calls onPrimaryClick,
                    // which may be null.
                    Box(modifier = Modifier.weight(1f)) {
                        BeButton(
                            ButtonUiState(
                                category = ButtonCategory.LABEL,
                                type = ButtonType.PRIMARY,
                                widthType = ButtonWidthType.FULL,
                                state = ButtonState.DEFAULT,
                                size = ButtonSize.MEDIUM,
                                label = uiState.primaryLabel
                            )
                        ) {
                            onPrimaryClick?.invoke()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Chip-style button used by discountActionNavigation. It is a 32dp-tall row with 8dp rounded
 * corners, an optional 16dp icon and discountLabel, and its background color changes while
 * pressed.
 */
@Composable
fun discountButton(uiState: NavigationBottomLabelActionUiState, onDiscountClick: (() -> Unit)? = null) {
    BeColorUsage.run {
        // remember keeps one interaction source across recompositions. Because the same object is
        // passed to clickable below, the pressed state collected from it tracks presses on this
        // row.
        val interactionSource = remember { MutableInteractionSource() }
        // isPressed is a State read through by. A press or release recomposes the row and swaps
        // the background between surfaceGhostPressed and surfaceGhostDefault.
        val isPressed by interactionSource.collectIsPressedAsState()
        // The modifiers apply in order: height, background, padding, clickable. Because background
        // comes before padding, the fill covers the full 32dp height including the 8dp sides. The
        // null indication means the color swap is the only press feedback.
        Row(
            modifier = Modifier.height(32.dp).background(
                if (isPressed) {
                    surfaceGhostPressed
                } else {
                    surfaceGhostDefault
                },
                RoundedCornerShape(8.dp)
            ).padding(8.dp,0.dp).clickable(interactionSource, null) {
                onDiscountClick?.invoke()
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn only when discountIconButtonType is LOCAL, painted from
            // discountIconButtonRes and tinted iconInfo.
            if (uiState.discountIconButtonType == IconType.LOCAL) {
                Icon(
                    painter = uiState.discountIconButtonRes.getPainterResource(),
                    contentDescription = "",
                    modifier = Modifier.width(16.dp).height(16.dp),
                    tint = iconInfo
                )
            }

            // This 8dp spacer is unconditional. With no icon, the label starts 8dp further in than
            // the padding alone.
            Spacer(modifier = Modifier.width(8.dp))

            // This is the same discountLabel that discountActionNavigation can also show struck
            // through at the right end of the row.
            Text(
                text = uiState.discountLabel,
                color = textInfo,
                style = BeTypography.bodySmallBold
            )
        }
    }
}
