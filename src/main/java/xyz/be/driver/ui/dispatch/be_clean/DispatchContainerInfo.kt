/*
 * Lays out the clean trip's card from one CustomerInformation: status text, customer name,
 * tappable address, two rows of text actions and one large button, plus a navigation-service
 * dialog. The status text and the button label are each picked by a when over status flags, so the
 * first true flag wins. The only state kept here is chooseNavigation, which opens the dialog;
 * picking a service closes it and forwards the choice. Every other action is passed straight to
 * the caller.
 */
package xyz.be.driver.ui.dispatch.be_clean

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.ui.ChooseNavigationServiceUI
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.model.CustomerInformation
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The clean trip's in-trip card: its status, the customer's place and service, the map, chat and
 * call actions, the trip detail and the one action the status allows (arrived, start, end).
 */
@Composable
fun DispatchContainerInfo(
    customerInformation: CustomerInformation,
    onOpenMapNavigation: (NavigationService?) -> Unit,
    onSelectMapNavigation: (NavigationService) -> Unit,
    onContact: () -> Unit,
    onChat: () -> Unit,
    onFreeCall: () -> Unit,
    onNormalCall: () -> Unit,
    onButtonClick: () -> Unit,
    onOpenTripDetail: () -> Unit,
) {
    // Kept across recompositions while the card is shown; a change of customerInformation does not
    // close an open dialog.
    var chooseNavigation by remember { mutableStateOf(false) }
    val pickUp = customerInformation.pickUpInformation

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = when {
                // isAccepted is checked before isArrived, so if both are true the pick-up text
                // wins; if neither is true, the package name shows, or an empty text when it is
                // null.
                customerInformation.isAccepted -> stringResource(R.string.trip_status_pick_customer_up)
                customerInformation.isArrived -> stringResource(R.string.trip_status_arrived_pick_up_point)
                else -> pickUp.packageName.orEmpty()
            },
            color = BeColorUsage.textInfo,
            style = BeTypography.bodyMediumBold,
            modifier = Modifier.testTag("clean_trip_status")
        )
        Text(text = pickUp.userName, color = BeColorUsage.textDefault, style = BeTypography.bodyBigRegular)
        // Tapping the address calls onContact.
        Text(
            text = pickUp.pickUpAddress,
            color = BeColorUsage.textSub,
            style = BeTypography.bodySmallRegular,
            modifier = Modifier.clickable { onContact() }
        )

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Passes null, so the caller decides which service this action uses.
            ActionText(stringResource(R.string.google_map_navigation)) { onOpenMapNavigation(null) }
            // Only opens the chooser dialog; nothing is forwarded until a service is picked.
            ActionText(stringResource(R.string.choose_navigation_service_description)) { chooseNavigation = true }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            ActionText(stringResource(R.string.chat), onChat)
            ActionText(stringResource(R.string.free_call_with_customer), onFreeCall)
            ActionText(stringResource(R.string.call), onNormalCall)
            ActionText(stringResource(R.string.detail), onOpenTripDetail)
        }

        // Accepted shows the arrived-at-pick-up label, started shows end trip, and any other
        // status, including arrived, shows start trip. onButtonClick is the same for all three, so
        // the caller must act on the status.
        BeButton(
            uiState = ButtonUiState(
                size = ButtonSize.LARGE,
                label = when {
                    customerInformation.isAccepted -> stringResource(R.string.arrived_at_the_pick_up_location)
                    customerInformation.isStartedTrip -> stringResource(R.string.end_trip)
                    else -> stringResource(R.string.start_trip)
                }
            ),
            onClick = onButtonClick
        )
    }

    // Declared outside the Column; Dialog draws in its own window, so its place in the layout does
    // not matter.
    if (chooseNavigation) {
        Dialog(onDismissRequest = { chooseNavigation = false }) {
            Surface(shape = RoundedCornerShape(12.dp), color = Color.White) {
                // The chooser gets null as its first argument; picking a service clears the flag
                // before forwarding, so the dialog closes first.
                ChooseNavigationServiceUI(null) {
                    chooseNavigation = false
                    onSelectMapNavigation(it)
                }
            }
        }
    }
}

/**
 * Tap handling comes before the 4 dp padding, so the padding is part of the touch area.
 */
@Composable
private fun ActionText(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        color = BeColorUsage.textLink,
        style = BeTypography.bodySmallRegular,
        modifier = Modifier.clickable { onClick() }.padding(4.dp)
    )
}
