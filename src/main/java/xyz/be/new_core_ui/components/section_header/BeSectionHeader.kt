/*
 * Draws a section header in Jetpack Compose, routing to a larger title layout or a compact
 * subsection layout based on the UI state's category. Each layout turns the header type into four
 * visibility flags and builds a Column. The Column's Row holds the title, an optional chevron, an
 * optional action link and an optional local icon, and a single-line description can follow below.
 * Every tappable part remembers its own interaction source and shows no ripple. Callbacks are
 * nullable, so a tap with no handler does nothing, and the action link reports the state's link
 * URL.
 */
package xyz.be.new_core_ui.components.section_header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Dispatches on category alone. Size and type are read only inside the chosen layout, and all
 * three callbacks are passed through unchanged.
 */
@Composable
fun BeSectionHeader(
    uiState: SectionHeaderUiState,
    onClick: (() -> Unit)? = null,
    onActionLinkClick: ((String) -> Unit)? = null,
    onIconClick: (() -> Unit)? = null
) {

    // A category that matches neither branch falls to the empty else, so the header emits no UI at
    // all.
    if (uiState.category == SectionHeaderCategory.SECTION_TITLE) {
        SectionTitle(uiState,onClick, onActionLinkClick, onIconClick)
    }else if (uiState.category == SectionHeaderCategory.SUB_SECTION){
        SubSection(uiState,onClick, onActionLinkClick, onIconClick)
    }else{
        // Invalid Params
    }
}

@Composable
fun SectionTitle(
    uiState: SectionHeaderUiState,
    onClick: (() -> Unit)? = null,
    onActionLinkClick: ((String) -> Unit)? = null,
    onIconClick: (() -> Unit)? = null
){
    // Flags are derived from the type only. DESCRIPTION_ONLY_TITLE shows the title plus
    // description and nothing else. DEFAULT shows the title plus chevron. ACTION_LINK shows the
    // chevron and the link together. No listed type turns on both the link and the icon, so the
    // two weighted spacers below never compete.
    val isDescriptionVisible = uiState.type == SectionHeaderType.DESCRIPTION_DEFAULT ||
            uiState.type == SectionHeaderType.DESCRIPTION_ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_ICON ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_TITLE
    // The chevron carries no click handler of its own. Tapping it falls through to the row's
    // onClick.
    val isArrowVisible = uiState.type == SectionHeaderType.ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ACTION_LINK ||
            uiState.type == SectionHeaderType.DEFAULT ||
            uiState.type == SectionHeaderType.DESCRIPTION_DEFAULT
    val isActionLinkVisible = uiState.type == SectionHeaderType.ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ACTION_LINK ||
            uiState.type == SectionHeaderType.ONLY_ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_ACTION_LINK
    val isIconVisible = uiState.type == SectionHeaderType.ONLY_ICON ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_ICON

    // BIG and MEDIUM share the same padding, so only SMALL is tighter. For example, BIG gives 24dp
    // above and 12dp below, while SMALL gives 12dp above and 8dp below. None of the size whens in
    // this layout has an else branch, so a new size needs a branch in each.
    val contentPadding = when(uiState.size){
        SectionHeaderSize.BIG -> {
            PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
        }
        SectionHeaderSize.MEDIUM -> {
            PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
        }
        SectionHeaderSize.SMALL -> {
            PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = BeColorUsage.backgroundDefault)) {
        // padding comes before clickable in the chain, so the tap area is the content inside the
        // padding and excludes the 16dp side margins. The link and icon have their own clickables
        // nested in this row, and these take taps on their own bounds.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                // clickable without a ripple indication
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onClick?.invoke()
                    }),
            verticalAlignment = Alignment.CenterVertically) {
            // Only the title style changes with size, for example BIG uses titleBigBold. The color
            // is always textDefault in this layout.
            Text(
                text = uiState.title,
                color = BeColorUsage.textDefault,
                style = when(uiState.size){
                    SectionHeaderSize.BIG -> {
                        BeTypography.titleBigBold
                    }
                    SectionHeaderSize.MEDIUM -> {
                        BeTypography.titleMediumBold
                    }
                    SectionHeaderSize.SMALL -> {
                        BeTypography.titleSmallBold
                    }
                }
            )
            // No spacer sits between the title and the chevron, so the chevron sits right after
            // the title text, not at the row's end.
            if (isArrowVisible) {
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_arrows_chevron_right24),
                    contentDescription = "Arrow",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    tint = BeColorUsage.iconDefault
                )
            }
            if (isActionLinkVisible){
                // A weight of 1f takes all the width left after the title and chevron. This pushes
                // the link to the trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = uiState.actionLinkTitle,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                onActionLinkClick?.invoke(uiState.actionLinkUrl)
                            }),
                    color = BeColorUsage.textInfo,
                    style = when(uiState.size){
                        SectionHeaderSize.BIG -> {
                            BeTypography.bodyBigRegular
                        }
                        SectionHeaderSize.MEDIUM -> {
                            BeTypography.bodyMediumRegular
                        }
                        SectionHeaderSize.SMALL -> {
                            BeTypography.bodyMediumRegular
                        }
                    }
                )
            }
            if (isIconVisible){
                // The spacer is added before the LOCAL check. A non-LOCAL icon type therefore
                // still fills the row's remaining width but draws no icon, and does not react to
                // taps.
                Spacer(modifier = Modifier.weight(1f))
                if (uiState.iconType == IconType.LOCAL) {
                    Icon(
                        painter = uiState.iconRes.getPainterResource(),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    onIconClick?.invoke()
                                }),
                        tint = BeColorUsage.iconDefault
                    )
                }
            }
        }
        // The description sits outside the clickable Row, so tapping it does not call onClick.
        // maxLines = 1 limits it to a single line. Its 12dp bottom padding matches the bottom
        // padding of the BIG and MEDIUM rows.
        if (isDescriptionVisible){
            Text(
                text = uiState.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                color = BeColorUsage.textSub,
                maxLines = 1,
                style = when(uiState.size){
                    SectionHeaderSize.BIG -> {
                        BeTypography.bodyMediumRegular
                    }
                    SectionHeaderSize.MEDIUM -> {
                        BeTypography.bodySmallRegular
                    }
                    SectionHeaderSize.SMALL -> {
                        BeTypography.captionMediumRegular
                    }
                }
            )
        }
    }
}

/**
 * Compact variant that ignores size. Padding, typography and the 18dp chevron are fixed, and the
 * title and chevron use the sub color tokens.
 */
@Composable
fun SubSection(
    uiState: SectionHeaderUiState,
    onClick: (() -> Unit)? = null,
    onActionLinkClick: ((String) -> Unit)? = null,
    onIconClick: (() -> Unit)? = null
){
    // These flags copy the mapping in SectionTitle line for line. A change to which type shows
    // which element has to be made in both layouts to keep them in step.
    val isDescriptionVisible = uiState.type == SectionHeaderType.DESCRIPTION_DEFAULT ||
            uiState.type == SectionHeaderType.DESCRIPTION_ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_ICON ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_TITLE
    val isArrowVisible = uiState.type == SectionHeaderType.ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ACTION_LINK ||
            uiState.type == SectionHeaderType.DEFAULT ||
            uiState.type == SectionHeaderType.DESCRIPTION_DEFAULT
    val isActionLinkVisible = uiState.type == SectionHeaderType.ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ACTION_LINK ||
            uiState.type == SectionHeaderType.ONLY_ACTION_LINK ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_ACTION_LINK
    val isIconVisible = uiState.type == SectionHeaderType.ONLY_ICON ||
            uiState.type == SectionHeaderType.DESCRIPTION_ONLY_ICON
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = BeColorUsage.backgroundDefault)) {
        // The padding is fixed at 16dp on top and 8dp below, whatever the size. As in
        // SectionTitle, clickable follows padding, so the padding is not tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
                // clickable without a ripple indication
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onClick?.invoke()
                    }),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = uiState.title,
                color = BeColorUsage.textSub,
                style = BeTypography.bodySmallBold
            )

            if (isArrowVisible) {
                // The chevron is smaller and tinted with iconSub, matching the textSub title
                // beside it.
                Icon(
                    painter = painterResource(id = R.drawable.be_ics_picon_arrows_chevron_right24),
                    contentDescription = "Arrow",
                    modifier = Modifier
                        .width(18.dp)
                        .height(18.dp)
                        .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    tint = BeColorUsage.iconSub
                )
            }

            if (isActionLinkVisible){
                Spacer(modifier = Modifier.weight(1f))
                // The link keeps the textInfo color used by SectionTitle but is drawn in
                // bodySmallRegular to fit the compact title.
                Text(
                    text = uiState.actionLinkTitle,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                onActionLinkClick?.invoke(uiState.actionLinkUrl)
                            }),
                    color = BeColorUsage.textInfo,
                    style = BeTypography.bodySmallRegular
                )
            }
            // Here visibility and the LOCAL check are combined. A non-LOCAL icon type adds neither
            // the spacer nor the icon, unlike the title layout.
            if (isIconVisible && uiState.iconType == IconType.LOCAL){
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = uiState.iconRes.getPainterResource(),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                onIconClick?.invoke()
                            }),
                    tint = BeColorUsage.iconDefault
                )
            }
        }
        // Same one-line, non-clickable description as SectionTitle, but with 8dp bottom padding
        // and always in captionMediumRegular.
        if (isDescriptionVisible){
            Text(
                text = uiState.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
                color = BeColorUsage.textSub,
                maxLines = 1,
                style = BeTypography.captionMediumRegular
            )
        }
    }
}
