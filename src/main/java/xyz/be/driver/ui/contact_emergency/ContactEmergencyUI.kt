/*
 * Renders the emergency-contact screen from two view-model LiveData streams, the contact list and
 * a loading flag, observed as Compose state so each emission recomposes the screen. A fixed header
 * holds the back image and title, a weighted LazyColumn lists the contacts, and a bottom box keeps
 * the 113 button pinned under the list. Every tap goes straight out through the callbacks, so the
 * caller decides what calling, closing or reporting means. The spinner is drawn last inside the
 * outer Box, so it overlays the centre of everything while loading.
 */
package xyz.be.driver.ui.contact_emergency

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.model.emergency.ContactEmergency
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The driver's emergency contacts, each with a call button, and the call to 113 below them.
 */
@Composable
fun ContactEmergencyContent(
    viewModel: ContactEmergencyViewModel,
    appTracker: AppTracker,
    onCallClick: (ContactEmergency, Int) -> Unit,
    onCallPoliceClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // The list is empty until the LiveData first emits, so the screen opens with only the header
    // and the 113 button.
    val contacts by viewModel.getListContactEmergencyState().observeAsState(emptyList())
    // Defaults to false, so no spinner shows until the view model reports loading.
    val isLoading by viewModel.isLoading().observeAsState(false)
    // Center alignment only places the spinner, because the Column fills the whole Box.
    Box(modifier = Modifier.fillMaxSize().background(BeColorUsage.themeExtra), contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // A fixed 56 dp header that does not scroll with the list.
            Row(
                modifier = Modifier.fillMaxWidth().height(56.dp).background(BeColorScheme.supportWhite),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clickable modifier comes after the 16 dp start padding, so only the icon
                // itself, not the padding, reacts to taps.
                Image(
                    painter = painterResource(id = R.drawable.ic_button_back),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 16.dp).testTag("at_button_close_screen").clickable { onCloseClick() }
                )
                // The title sits 16 dp after the back icon in the same row.
                Text(
                    text = stringResource(id = R.string.emergency_contacts),
                    style = BeTypography.titleMediumBold,
                    color = BeColorUsage.textDefault,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
            // weight(1f) gives the list all height left after the header and the bottom box, so
            // the 113 button stays on screen and a long list scrolls instead.
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // The index is the row's position in the current list, so tapping the third
                // contact passes 2 to onCallClick together with that contact.
                itemsIndexed(contacts) { index, contact ->
                    Row(
                        modifier = Modifier.fillMaxWidth().background(BeColorScheme.supportWhite)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Taking the remaining width pushes the call button to the row's end,
                        // however long the name or number is.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = contact.name, style = BeTypography.labelMediumSemi, color = BeColorUsage.textDefault)
                            Text(text = contact.phoneNo, style = BeTypography.bodySmallRegular, color = BeColorUsage.textSub)
                        }
                        // Each row gets its own small secondary call button; it forwards the
                        // contact and its index and dials nothing itself.
                        BeButton(
                            uiState = ButtonUiState(
                                type = ButtonType.SECONDARY,
                                widthType = ButtonWidthType.FIXED,
                                size = ButtonSize.SMALL,
                                label = stringResource(id = R.string.call)
                            ),
                            onClick = { onCallClick(contact, index) }
                        )
                    }
                }
            }
            // Kept outside the LazyColumn, so this area never scrolls away.
            Box(modifier = Modifier.fillMaxWidth().background(BeColorScheme.supportWhite).padding(16.dp)) {
                // The label is the localized call string with " 113" appended; the number is fixed
                // here, not taken from a contact.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        size = ButtonSize.LARGE,
                        label = stringResource(id = R.string.call) + " 113"
                    ),
                    onClick = onCallPoliceClick
                )
            }
        }
        // Drawn after the Column in the same Box, so it covers the content while loading.
        if (isLoading) {
            CircularProgressIndicator(color = BeColorScheme.primaryYellow300)
        }
    }
}
