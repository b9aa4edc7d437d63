/*
 * Draws a Compose top bar whose layout is picked by RegularTopBarUiState.type and whose colors are
 * picked by its DEFAULT or INVERT state. BeRegularTopBar sends ONLY_TITLE to OnlyTitleTopBar,
 * TITLE_SEARCH to TitleSearchTopBar and every other type to RegularTopBar, which reads navigation,
 * subtitle and action flags from the type. Each layout fills the width, ends with a 1dp divider
 * and takes its background, title and divider colors from the three state extension functions at
 * the end. The caller supplies the callbacks, and a null callback makes the matching click or edit
 * do nothing.
 */
package xyz.be.new_core_ui.components.navigation_topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.components.form.BeBoxSearch
import xyz.be.new_core_ui.components.form.BoxSearchSize
import xyz.be.new_core_ui.components.form.BoxSearchType
import xyz.be.new_core_ui.components.form.BoxSearchUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Entry point that forwards only the callbacks each layout uses, so search callbacks reach only
 * the search layout and navigation, link and action callbacks reach only RegularTopBar.
 */
@Composable
fun BeRegularTopBar(
    uiState: RegularTopBarUiState,
    onSearchValueChange: ((String) -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    onActionLinkClick: ((url: String) -> Unit)? = null,
    actions: List<() -> Unit> = emptyList()
) {
    // The else branch catches every type other than ONLY_TITLE and TITLE_SEARCH, so a new enum
    // value falls through to RegularTopBar and is drawn by its flags.
    when (uiState.type) {
        RegularTopBarType.ONLY_TITLE -> {
            OnlyTitleTopBar(uiState = uiState)
        }
        RegularTopBarType.TITLE_SEARCH -> {
            TitleSearchTopBar(
                uiState = uiState,
                onSearchValueChange = onSearchValueChange,
                onSearchClick = onSearchClick
            )
        }
        else -> {
            RegularTopBar(
                uiState = uiState,
                onNavigationClick = onNavigationClick,
                onActionLinkClick = onActionLinkClick,
                actions = actions
            )
        }
    }
}

/**
 * Plain title above the divider, with no clickable parts, so it needs no callbacks.
 */
@Composable
fun OnlyTitleTopBar(
    uiState: RegularTopBarUiState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = uiState.state.backgroundColor(),
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
            text = uiState.title,
            color = uiState.state.textColor(),
            style = BeTypography.titleMediumBold
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(uiState.state.dividerColor())
        )
    }
}

/**
 * Lays out an upper row (navigation icon, title, title icon, then link and action icons pushed to
 * the end), an optional subtitle row, and the divider, all driven by three flags taken from
 * uiState.type.
 */
@Composable
fun RegularTopBar(
    uiState: RegularTopBarUiState,
    onNavigationClick: (() -> Unit)? = null,
    onActionLinkClick: ((url: String) -> Unit)? = null,
    actions: List<() -> Unit> = emptyList()
) {
    // True for the four types whose names end in ACTION, which are the only ones that show the
    // link label and icon row.
    val isActions =
        (uiState.type == RegularTopBarType.TITLE_ACTION ||
                uiState.type == RegularTopBarType.NAVIGATION_TITLE_ACTION ||
                uiState.type == RegularTopBarType.TITLE_SUBTITLE_ACTION ||
                uiState.type == RegularTopBarType.NAVIGATION_TITLE_SUBTITLE_ACTION
                )

    // Action variants are only drawn with exactly three action icons
    if (isActions && uiState.listIconAction.size != 3)
        // Returning early from a composable emits nothing, so the caller gets no bar and no
        // divider at all, not a bar without actions.
        return

    // One remembered source is shared by the navigation icon, the link and the action icons; with
    // indication = null none of them shows a press ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Subtitle types get a second row below the title row.
    val isSubTitle =
        (uiState.type == RegularTopBarType.TITLE_SUBTITLE ||
                uiState.type == RegularTopBarType.TITLE_SUBTITLE_ACTION ||
                uiState.type == RegularTopBarType.NAVIGATION_TITLE_SUBTITLE ||
                uiState.type == RegularTopBarType.NAVIGATION_TITLE_SUBTITLE_ACTION
                )
    // Navigation types place a 24dp icon and a 12dp gap before the title; the subtitle indent
    // below depends on this flag too.
    val isNavigation = (uiState.type == RegularTopBarType.NAVIGATION_TITLE ||
            uiState.type == RegularTopBarType.NAVIGATION_TITLE_ACTION ||
            uiState.type == RegularTopBarType.NAVIGATION_TITLE_SUBTITLE ||
            uiState.type == RegularTopBarType.NAVIGATION_TITLE_SUBTITLE_ACTION)

    val backgroundColor = uiState.state.backgroundColor()
    val textColor = uiState.state.textColor()
    // Subtitle and icon colors are chosen here instead of by extension functions; both whens must
    // cover every state, so a new RegularTopBarState must be added here as well.
    val subtitleTextColor = when (uiState.state) {
        RegularTopBarState.DEFAULT -> {
            BeColorUsage.textSub
        }
        RegularTopBarState.INVERT -> {
            BeColorUsage.textInvert
        }
    }
    val iconColor = when (uiState.state) {
        RegularTopBarState.DEFAULT -> {
            BeColorUsage.iconDefault
        }
        RegularTopBarState.INVERT -> {
            BeColorUsage.iconInvert
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 12dp gap is added whenever the type has navigation, even if the icon is skipped
            // because its type is not LOCAL.
            if (isNavigation) {
                if (uiState.navigationIconType == IconType.LOCAL)
                    Icon(
                        painter = getPainterResource(uiState.navigationIconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    onNavigationClick?.invoke()
                                }
                            ),
                        tint = iconColor
                    )
                Spacer(modifier = Modifier.width(12.dp))
            }

            Text(
                text = uiState.title,
                color = textColor,
                style = BeTypography.titleMediumBold
            )

            // This 5dp gap stays even when no title icon is drawn.
            Spacer(modifier = Modifier.width(5.dp))

            if (uiState.iconTitleType == IconType.LOCAL)
                Icon(
                    painter = getPainterResource(uiState.iconTitleRes),
                    contentDescription = "",
                    modifier = Modifier
                        .width(12.dp)
                        .height(12.dp),
                    tint = iconColor
                )

            // Weight 1 takes the remaining width, pushing the link and action icons to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))

            if (isActions) {
                // The link passes uiState.actionLinkUrl to the callback, so one callback can
                // handle any link the state carries.
                Text(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onActionLinkClick?.invoke(uiState.actionLinkUrl)
                        }
                    ),
                    text = uiState.actionLinkLabel,
                    color = BeColorUsage.textInfo,
                    style = BeTypography.bodyMediumRegular
                )
            }

            if (isActions) {
                Spacer(modifier = Modifier.width(12.dp))

                // Icon i calls actions[i]; getOrNull makes a missing callback a no-op and ignores
                // extra ones, e.g. two callbacks leave the third icon inert.
                uiState.listIconAction.forEachIndexed { index, icon ->
                    if (icon.type == IconType.LOCAL)
                        Icon(
                            painter = getPainterResource(icon.resId),
                            contentDescription = "",
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = {
                                        actions.getOrNull(index)?.invoke()
                                    }
                                ),
                            tint = iconColor
                        )

                    // Gaps go only between icons: three icons give two 12dp spacers. A skipped
                    // non-LOCAL icon still keeps its gap.
                    if (index != uiState.listIconAction.lastIndex)
                        Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }

        if (isSubTitle) {
            Spacer(modifier = Modifier.height(5.dp))

            // A 52dp start equals 16dp padding + 24dp navigation icon + 12dp gap, so the subtitle
            // lines up under the title; without navigation it matches the 16dp row padding.
            Row(
                modifier = Modifier.padding(
                    start = if (isNavigation) 52.dp else 16.dp,
                    end = 12.dp
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = uiState.subTitle,
                    color = subtitleTextColor,
                    style = BeTypography.bodySmallRegular
                )

                Spacer(modifier = Modifier.width(4.dp))

                // Subtitle icon follows the same LOCAL-only rule as the other icons and uses the
                // same tint.
                if (uiState.subTitleIconType == IconType.LOCAL)
                    Icon(
                        painter = getPainterResource(uiState.subTitleIconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(12.dp)
                            .height(12.dp),
                        tint = iconColor
                    )
            }
        }

        // The upper row has no bottom padding, so this 12dp gap gives the bottom spacing above the
        // divider whether or not there is a subtitle.
        Spacer(modifier = Modifier.height(12.dp))

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(uiState.state.dividerColor())
        )
    }
}

/**
 * Title above a small neutral search box, with the box state rebuilt from uiState on each
 * composition.
 */
@Composable
fun TitleSearchTopBar(
    uiState: RegularTopBarUiState,
    onSearchValueChange: ((String) -> Unit)?,
    onSearchClick: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = uiState.state.backgroundColor(),
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
            text = uiState.title,
            color = uiState.state.textColor(),
            style = BeTypography.titleMediumBold
        )

        Box(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 12.dp
            )
        ) {
            // The box's value comes from uiState.searchValue, so typed text shows only after the
            // caller updates that field through onSearchValueChange.
            BeBoxSearch(
                uiState = BoxSearchUiState(
                    size = BoxSearchSize.SMALL,
                    type = BoxSearchType.NEUTRAL,
                    value = uiState.searchValue,
                    placeholder = uiState.searchPlaceHolder
                ),
                onValueChange = onSearchValueChange ?: {},
                onClearClick = onSearchClick ?: {}
            )
        }


        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(uiState.state.dividerColor())
        )
    }
}

/**
 * Divider color: neutral25 for DEFAULT; any other state gets neutral800.
 */
fun RegularTopBarState.dividerColor(): Color {
    return if (this == RegularTopBarState.DEFAULT)
        BeColorScheme.neutral25
    else
        BeColorScheme.neutral800
}

/**
 * Background color: DEFAULT uses surfaceInvertDefault and any other state uses neutral900; all
 * three layouts read this, so they change together.
 */
fun RegularTopBarState.backgroundColor(): Color {
    return if (this == RegularTopBarState.DEFAULT)
        BeColorUsage.surfaceInvertDefault
    else
        BeColorScheme.neutral900
}

/**
 * Title text color: textDefault for DEFAULT, textInvert otherwise; RegularTopBar's subtitle uses
 * its own textSub or textInvert choice instead.
 */
fun RegularTopBarState.textColor(): Color {
    return if (this == RegularTopBarState.DEFAULT)
        BeColorUsage.textDefault
    else
        BeColorUsage.textInvert
}
