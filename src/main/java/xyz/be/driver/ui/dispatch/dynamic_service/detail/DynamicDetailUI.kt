package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun HeaderSection(data: DisplayItems?) {
    // With null data or a null key, the test tag falls back to the bare "at_" prefix.
    Column(
        modifier = Modifier
            .testTag("at_${data?.key.orEmpty()}")
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The value block is drawn only when the value is non-null and non-empty, but the groups
        // below are drawn either way. A null item therefore gives an empty column.
        if (!data?.value.isNullOrEmpty()) {
            TextDataSection(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    )
                    .fillMaxWidth(),
                title = "",
                value = data?.value.orEmpty(),
                placeHolder = "",
                urlDetector = null,
                isGreyBgEnabled = false,
                onTextDataClickListener = {},
                textAreaTestTag = "at_${data?.key.orEmpty()}_value",
            )
        }
        // Groups are drawn after the value text, in list order. A null group list draws nothing.
        data?.groups?.forEach { group ->
            GroupSection(
                data = group,
            )
        }
    }
}

@Composable
fun AppBarLayout(
    onCloseClick: () -> Unit,
    onSupportClickListener: () -> Unit,
    isPerfectRide: Boolean,
) {
    // The bar has a fixed height of 56dp, and every child is centred vertically within it.
    Row(
        Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The indication is null, so a tap shows no ripple. remember keeps one interaction
            // source across recompositions.
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close24),
                contentDescription = "",
                Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCloseClick,
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
            )
        }
        // weight(1f) makes the title take the remaining width, which pushes the support link to
        // the end of the bar.
        Text(
            modifier = Modifier
                .testTag("at_trip_title")
                .padding(start = 16.dp)
                .weight(1f),
            style = BeTypography.titleMediumBold,
            text = if (isPerfectRide) {
                stringResource(id = R.string.trip_details_perfect_ride_title)
            } else {
                stringResource(id = R.string.trip_details_title)
            },
            color = BeColorUsage.textDefault,
        )
        // The padding comes before clickable, so only the text itself responds to taps. The padded
        // margin around it does not.
        Text(
            modifier = Modifier
                .testTag("at_button_support")
                .background(Color.Transparent)
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSupportClickListener,
                ),
            style = BeTypography.bodyMediumRegular,
            text = stringResource(id = R.string.support),
            color = BeColorUsage.textLink,
        )
    }
}

@Composable
fun ButtonSection(data: DisplayItems, onButtonClickListener: (DisplayItems) -> Unit) {
    Row(
        modifier = Modifier
            .testTag("at_button_${data.key}")
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // A null label shows a button with empty text. The click hands the whole item back to the
        // caller, not only its label.
        BeButton(
            uiState = ButtonUiState(
                label = data.label.orEmpty(),
                widthType = ButtonWidthType.FULL,
                type = ButtonType.GHOST,
                state = ButtonState.DEFAULT,
                size = ButtonSize.LARGE,
            ),
            onClick = { onButtonClickListener.invoke(data) },
        )
    }
}

@Composable
fun ClickableActionSection(data: DisplayItems, onButtonClickListener: (DisplayItems?) -> Unit) {
}
