/*
 * Draws a full-screen dimmed settings overlay for the driver. It has a coloured online/offline
 * banner, a card of switches and favourite destinations, a close button and, while loading, a
 * spinner. All values come in from the caller as Compose State objects or plain state holders, and
 * every user action goes back out through the listener lambdas, so no setting is changed here.
 * While loadingState is true, both the overlay tap and the close button ignore close requests.
 * ToggleOnlineWidget and ToggleWidget both render through ToggleRow, and FavoriteDestinationWidget
 * draws either an address card or an add row for each destination it is given.
 */
package xyz.be.driver.ui.power

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import xyz.be.driver.R
import xyz.be.model.Destination
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.selection_control.BeToggle
import xyz.be.new_core_ui.components.selection_control.ToggleUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Opting in is needed because testTagsAsResourceId is marked experimental; it exposes the test
 * tags below as resource IDs to UI Automator tooling. loadingState and onlineState are read
 * through .value inside composition and inside click lambdas, so each tap sees the value current
 * at tap time, not one captured when the lambda was built.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AppSettingsUI(
    loadingState: State<Boolean>,
    onlineState: State<Boolean>,
    autoAcceptState: AutoAcceptState,
    favoriteDestinationState: FavoriteDestinationState,
    isEnabled: Boolean,
    onCloseListener: () -> Unit,
    onToggleListener: () -> Unit,
    onAutoAcceptListener: (Boolean) -> Unit,
    onToggleFavoriteDestinationListener: (Boolean) -> Unit,
    onFavoriteDestinationClickListener: (Destination) -> Unit,
    onRegisterWorkingLocationClick: () -> Unit,
) {
    // Full-screen dimmed overlay. A tap anywhere outside the card closes the screen unless it is
    // loading, with no ripple, because the clickable has no indication.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(BeColorUsage.surfaceExtraOverlay)
            .fillMaxSize()
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = {
                    if (loadingState.value.not()) {
                        // Reached only for taps that no child consumed. The card and the spinner
                        // box each carry an empty clickable, so taps on them stop there instead of
                        // closing the screen; taps on the banner or on empty overlay space do land
                        // here.
                        onCloseListener()
                    }
                }
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        // The spinner is the last child of this Column, so it is laid out below the close button
        // row rather than on top of the card.
        Column {
            // A 40dp banner that is green while online and orange while offline.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .background(color = if (onlineState.value) BeColorScheme.extendedGreen500 else BeColorScheme.extendedOrange500),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same online string is also used as the label of the online switch in
                // ToggleOnlineWidget.
                val messageOnlineOffline =
                    if (onlineState.value) stringResource(R.string.driver_online_mode)
                    else stringResource(R.string.driver_offline_mode)
                // The test tag embeds the localized message itself, so its text changes with the
                // device language.
                Text(
                    text = messageOnlineOffline,
                    style = BeTypography.titleSmallMedium,
                    color = BeColorScheme.supportWhite,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("at_driver_status--$messageOnlineOffline")
                        .padding(horizontal = 8.dp)
                )
            }
            // The empty clickable with no indication swallows taps on the card body, so they never
            // fall through to the overlay's close handler.
            Card(
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {}
                    )
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = BeColorScheme.supportWhite,
                elevation = 0.dp,
                content = {
                    Column(
                        modifier = Modifier.wrapContentHeight()
                    ) {
                        // The online switch is always enabled and reports only that a toggle
                        // happened. The caller must flip onlineState for the switch and banner to
                        // change.
                        ToggleOnlineWidget(onlineState.value, onToggleListener)
                        // Both the checked and enabled flags come from autoAcceptState, and the
                        // tag records them in that order. For example, on but disabled gives
                        // at_toggle_auto_accept_orders--true--false.
                        ToggleWidget(
                            stringResource(R.string.power_auto_accept),
                            autoAcceptState.isAutoAccept,
                            autoAcceptState.isEnable,
                            "at_toggle_auto_accept_orders--${autoAcceptState.isAutoAccept}--${autoAcceptState.isEnable}",
                            onAutoAcceptListener
                        )
                        // With an empty list the whole favourite section, switch included, is left
                        // out. When shown, the switch is always enabled, which the literal true in
                        // the tag mirrors.
                        if (favoriteDestinationState.list.isNotEmpty()) {
                            ToggleWidget(
                                stringResource(R.string.power_favor_destination),
                                favoriteDestinationState.isOn,
                                true,
                                "at_toggle_favorite_destination--${favoriteDestinationState.isOn}--true",
                                onToggleFavoriteDestinationListener
                            )

                            if (favoriteDestinationState.list.isNotEmpty()) {
                                // Each saved destination draws in list order. Its taps reach the
                                // listener only while the favourite switch is on.
                                favoriteDestinationState.list.forEach {
                                    FavoriteDestinationWidget(
                                        favoriteDestinationState.isOn,
                                        it,
                                        onFavoriteDestinationClickListener
                                    )
                                }

                                // Below five entries, one more widget built from
                                // Destination.empty() follows the list. With 3 destinations the
                                // user sees 3 widgets plus that extra one; with 5 or more no extra
                                // widget appears.
                                if (favoriteDestinationState.list.size < 5) {
                                    FavoriteDestinationWidget(
                                        isEnabled = favoriteDestinationState.isOn,
                                        destination = Destination.empty(),
                                        onDestinationClick = onFavoriteDestinationClickListener
                                    )
                                }
                            }
                        }
                        // The clickable is placed before the 16dp padding, so the ripple and tap
                        // area include that padding. This tap is not gated by loadingState or by
                        // the favourite switch.
                        RegisterWorkingLocationWidget(
                            Modifier
                                .clickable(
                                    indication = LocalIndication.current,
                                    interactionSource = remember { MutableInteractionSource() },
                                    onClick = { onRegisterWorkingLocationClick() }
                                )
                                .padding(16.dp))
                    }
                }
            )
            // The close test tag sits on the full-width row, not on the button inside it.
            Row(
                Modifier
                    .testTag("at_button_close_screen")
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center
            ) {

                // Closing is checked against loadingState at tap time, the same rule as the
                // overlay tap.
                BeButton(
                    uiState = ButtonUiState(
                        category = ButtonCategory.ICON,
                        type = ButtonType.SECONDARY,
                        widthType = ButtonWidthType.FIXED,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.MEDIUM,
                        iconRes = R.drawable.be_ics_picon_user_interface_close_small24,
                    ),
                    onClick = {
                        if (loadingState.value.not()) {
                            onCloseListener()
                        }
                    })

            }
            if (loadingState.value) {
                // A single thickness feeds both the indicator stroke and the grey track drawn
                // behind it, so the two rings line up.
                val loaderThickness = 4.dp
                // The box wraps only the spinner. Its empty clickable absorbs taps on the spinner
                // area so they do not reach the overlay.
                Box(
                    Modifier.clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {}
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // drawBehind paints a full grey circle under the animated yellow arc. remember
                    // keeps the same draw lambda across recompositions.
                    CircularProgressIndicator(
                        modifier = Modifier.drawBehind(
                            remember {
                                {
                                    // The radius is pulled in by half the stroke so the ring stays
                                    // inside the bounds. At the default 40dp indicator size this
                                    // gives 20 − 2 = 18dp, and the 4dp stroke then spans 16dp to
                                    // 20dp from the centre.
                                    drawCircle(
                                        color = BeColorScheme.neutral50,
                                        radius = size.minDimension / 2 - loaderThickness.toPx() / 2,
                                        style = Stroke(width = loaderThickness.toPx())
                                    )
                                }
                            }
                        ), color = BeColorScheme.primaryYellow300, strokeWidth = loaderThickness
                    )
                }
            }
        }
    }
}

/**
 * Draws one favourite entry, either as the add row or as an address card. In both branches
 * isEnabled only gates whether a tap reaches onDestinationClick; it does not change how the add
 * row looks.
 */
@Composable
private fun FavoriteDestinationWidget(
    isEnabled: Boolean,
    destination: Destination,
    onDestinationClick: (Destination) -> Unit,
    ) {
    // Only an isEmpty exactly equal to true selects the add row; any other value draws the address
    // card.
    if (destination.isEmpty == true) {
        // The height of 56dp is applied before the 12dp bottom padding, leaving 44dp for the icon
        // and text. Because clickable comes after the padding, the bottom 12dp strip does not
        // respond to taps.
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(bottom = 12.dp)
                .testTag("at_button_add_new_favorite_destination")
                .fillMaxWidth()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        if (isEnabled) {
                            // The add row hands the destination it received to the same callback
                            // that address cards use.
                            onDestinationClick(destination)
                        }
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_i_add24),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 4.dp, top = 2.dp)
                    .width(24.dp)
                    .height(24.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.textLink)
            )
            Text(
                text = stringResource(id = R.string.app_settings_add_new_favorite_destination),
                color = BeColorUsage.textLink,
                style = BeTypography.titleSmallBold
            )
        }
    } else {
        // The order is the same as in the add row: clickable follows the 12dp bottom padding, so
        // the gap below each card is not tappable.
        Card(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .testTag("at_favorite_destination--selected--${destination.isSelected}")
                .fillMaxWidth()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        if (isEnabled) {
                            onDestinationClick(destination)
                        }
                    }
                ),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = when {
                // Selection alone decides the colours. A selected card gets a yellow25 fill and a
                // yellow500 border; any other card gets a white fill and a neutral50 border
                // whether enabled or not.
                destination.isSelected == true -> {
                    BeColorScheme.primaryYellow25
                }

                isEnabled -> {
                    BeColorScheme.supportWhite
                }

                else -> BeColorScheme.supportWhite
            },
            border = BorderStroke(
                1.dp, when {
                    destination.isSelected == true -> BeColorScheme.primaryYellow500
                    isEnabled -> BeColorScheme.neutral50
                    else -> BeColorScheme.neutral50
                }
            ),
            elevation = 0.dp,
            content = {
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = destination.getStreetAndNumber(),
                            style = BeTypography.titleSmallMedium,
                            textAlign = TextAlign.Start,
                            color = BeColorScheme.supportBlack
                        )
                    }
                    // The second line appears only when hasPostCodeAndCity reports true. It keeps
                    // 40dp clear at the end and cuts off after two lines with an ellipsis.
                    if (destination.hasPostCodeAndCity()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(
                                text = destination.getPostCodeAndCity(),
                                style = BeTypography.bodyTinyRegular,
                                textAlign = TextAlign.Start,
                                modifier = Modifier.padding(end = 40.dp),
                                color = BeColorScheme.supportBlack,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        )
    }

}

@Composable
private fun RegisterWorkingLocationWidget(modifier: Modifier) {
    // The caller's modifier comes first, so with the clickable and 16dp padding passed from
    // AppSettingsUI the row's outer box is 16 + 56 + 16 = 88dp tall. After the 12dp bottom
    // padding, 44dp of that holds the icon and text.
    Row(
        modifier = modifier
            .height(56.dp)
            .padding(bottom = 12.dp)
            .testTag("at_button_register_working_location")
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_i_add24),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 4.dp, top = 2.dp)
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorUsage.textLink)
        )
        Text(
            text = stringResource(id = R.string.register_working_location),
            color = BeColorUsage.textLink,
            style = BeTypography.titleSmallBold
        )
    }
}

@Composable
private fun ToggleOnlineWidget(isOnline: Boolean, onToggle: () -> Unit) {
    ToggleRow(stringResource(R.string.driver_online_mode)) {
        // The tag's last part is always true because this switch is never disabled.
        Box(modifier = Modifier.testTag("at_toggle_online--$isOnline--true").padding(end = 8.dp)) {
            BeToggle(
                uiState = ToggleUiState(isChecked = isOnline, isEnable = true),
                onCheckedChange = { onToggle() }
            )
        }
    }
}

/** A switch row: its label at the start, the switch at the end. */
@Composable
private fun ToggleRow(label: String, toggle: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all width left over after the switch is measured. A long
        // label then wraps instead of pushing the switch past the row end.
        Text(
            text = label,
            style = BeTypography.titleSmallMedium,
            color = BeColorScheme.supportBlack,
            modifier = Modifier.weight(1f)
        )
        // The switch slot is drawn after the label, so whatever the caller passes ends up at the
        // row's end.
        toggle()
    }
}

@Composable
private fun ToggleWidget(
    label: String, isChecked: Boolean, isEnabled: Boolean, tag: String, onCheckedChange: (Boolean) -> Unit
) {
    ToggleRow(label) {
        Box(modifier = Modifier.testTag(tag).padding(end = 8.dp)) {
            // The new checked value is forwarded unchanged. The switch only shows a new state once
            // the caller passes a new isChecked back in.
            BeToggle(
                uiState = ToggleUiState(isChecked = isChecked, isEnable = isEnabled),
                onCheckedChange = { onCheckedChange(it) }
            )
        }
    }
}
