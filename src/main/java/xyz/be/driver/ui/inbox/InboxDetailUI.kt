/*
 * Renders the detail screen for one inbox item: a top bar with a close button and a title, then,
 * once an item is present, an optional badge chosen from the item's label and the item's message
 * drawn as Markdown. InboxDetailUI reads two State holders from its caller, so the screen
 * recomposes whenever the item or the loading flag changes. While loading is true, a full-screen
 * overlay with a spinner is stacked over the content and absorbs taps. During loading the close
 * button in AppLayout also does nothing.
 */
package xyz.be.driver.ui.inbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import dev.jeziellago.compose.markdowntext.MarkdownText

import xyz.be.driver.R
import xyz.be.model.InboxItem
import xyz.be.model.InboxLabel
import xyz.be.new_core_ui.components.badge.BadgeCategory
import xyz.be.new_core_ui.components.badge.BadgeSize
import xyz.be.new_core_ui.components.badge.BadgeType
import xyz.be.new_core_ui.components.badge.BadgeUiState
import xyz.be.new_core_ui.components.badge.BeBadge
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * A null item leaves only the top bar visible, drawn over the neutral25 background of the outer
 * column.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InboxDetailUI(
    inboxDetailState: State<InboxItem?>,
    loadingState: State<Boolean>,
    onCloseClick: () -> Unit,
) {
    // Reading the State through delegation inside this composable makes the function recompose
    // when the item changes.
    val inboxItem by inboxDetailState
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(BeColorScheme.supportWhite)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BeColorScheme.neutral25),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The loading flag is passed by value, so the bar recomposes with the new flag and its
            // close click checks the current value.
            AppLayout(onCloseClick, loadingState.value)
            inboxItem?.let {

                Column(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxSize()
                        .background(BeColorScheme.supportWhite)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // In Markdown a single newline inside a paragraph renders as a space, so each
                    // newline is doubled to keep line breaks. For example, "Line A\nLine B"
                    // becomes "Line A\n\nLine B" and renders as two paragraphs.
                    val message = it.message.replace(
                        "\n",
                        "\n\n"
                    )
                    // The badge starts with an empty label, and the check below treats an empty
                    // label as meaning no badge. The state is remembered across recompositions.
                    var badgeState by remember {
                        mutableStateOf(
                            BadgeUiState(
                                category = BadgeCategory.ICON_LABEL,
                                size = BadgeSize.MEDIUM,
                                label = ""
                            )
                        )
                    }
                    // The label string is compared with the value strings of InboxLabel. A label
                    // that matches neither branch leaves badgeState as it was, which on first
                    // composition means no badge is shown.
                    when (it.label) {
                        InboxLabel.WARNING.value -> {
                            badgeState = badgeState.copy(
                                type = BadgeType.WARNING,
                                label = "Cảnh báo",
                                iconRes = R.drawable.be_ics_picon_userinterface_warning24
                            )
                        }

                        InboxLabel.IMPORTANT.value -> {
                            badgeState = badgeState.copy(
                                type = BadgeType.IN_PROGRESS,
                                label = "Quan trọng",
                                iconRes = R.drawable.be_ics_picon_map_flag_points24
                            )
                        }
                    }
                    // The spacer sits inside the same check, so the message starts at the top
                    // padding when there is no badge.
                    if (badgeState.label.isNotEmpty()) {
                        BeBadge(badgeState)
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    MarkdownText(message)
                }
            }
        }
        // The overlay is a later child of the Box, so it is drawn above the column.
        if (loadingState.value) {
            val progressBarSize = 4.dp
            // This is drawn after the column, so it sits on top. The empty, indication-free click
            // handler swallows taps on the whole screen without showing a ripple.
            Box(
                modifier = Modifier.fillMaxSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    // Track ring drawn behind the spinning indicator
                    modifier = Modifier.drawBehind {
                        // The radius is half the width minus half the stroke, so the track's
                        // stroke stays inside the indicator bounds and lines up with the spinning
                        // arc. For a 40dp-wide indicator with a 4dp stroke, the radius is 18dp and
                        // the stroke spans 16dp to 20dp from the centre.
                        drawCircle(
                            color = BeColorScheme.neutral25,
                            radius = size.width / 2 - progressBarSize.toPx() / 2,
                            style = Stroke(progressBarSize.toPx())
                        )
                    },
                    strokeWidth = progressBarSize,
                    color = BeColorScheme.primaryYellow300
                )
            }
        }
    }
}

/**
 * Draws a 56dp-high white bar. isLoading only gates the close click; the bar looks the same while
 * loading.
 */
@Composable
fun AppLayout(onCloseClick: () -> Unit, isLoading: Boolean) {
    Row(
        modifier = Modifier
            .background(color = BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f makes this inner row take all the bar's width after the 16dp start padding.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // ContentScale.None draws the icon at its own size. The click handler has no
            // indication, so no ripple appears, and the loading check stops onCloseClick from
            // running while loading.
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close24),
                contentScale = ContentScale.None,
                contentDescription = "",
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                modifier = Modifier
                    .testTag("at_button_close_screen").clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { if (!isLoading) onCloseClick() }
                    )
            )
            // Weight 1f lets the title take the width left after the icon, with its text starting
            // 16dp after the icon.
            Text(
                modifier = Modifier
                    .testTag("at_inbox_detail_title")
                    .padding(start = 16.dp)
                    .weight(weight = 1f),
                text = stringResource(id = R.string.detail),
                color = BeColorUsage.textDefault,
                style = BeTypography.titleMediumBold
            )
        }
    }
}
