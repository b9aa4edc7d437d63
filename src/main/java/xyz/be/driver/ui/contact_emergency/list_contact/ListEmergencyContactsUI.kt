/*
 * Renders the emergency-contacts screen in Compose from a view model's contact list and loading
 * flag. ListEmergencyContactsScreen turns both LiveData sources into Compose State and passes them
 * to the stateless ListEmergencyContactsUI. That composable shows either the scrolling list with a
 * capped "add" button, or an empty-state illustration. While loading, a full-screen overlay with a
 * spinner covers everything, and each click callback checks the loading flag again before it acts.
 * A confirm dialog is drawn on top whenever the caller passes a non-null ConfirmDialogState, and
 * its buttons report back through onConfirmDialog or onDismissDialog.
 */
package xyz.be.driver.ui.contact_emergency.list_contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import unnamed.ConfirmDialogAction
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.emergency.ContactEmergency
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The list screen over the view model, with the confirm dialog the activity asks for on top.
 */
@Composable
fun ListEmergencyContactsScreen(
    viewModel: ListEmergencyContactsViewModel,
    confirmDialogState: ListEmergencyContactsActivity.ConfirmDialogState?,
    onBack: () -> Unit,
    onAddContact: () -> Unit,
    onDelete: (ContactEmergency) -> Unit,
    onRefresh: () -> Unit,
    onDismissDialog: () -> Unit,
    onConfirmDialog: (ConfirmDialogAction) -> Unit
) {
    // observeAsState without an initial value yields null until the LiveData first emits, so the
    // list state starts out null.
    val contacts = viewModel.listContactEmergencyState.observeAsState()
    // derivedStateOf maps a null list to an empty one, so the UI always gets a non-null list and
    // shows the empty state before data arrives. remember keeps the same derived State across
    // recompositions, and reading contacts.value inside it keeps the two in sync.
    val contactList = remember { derivedStateOf { contacts.value.orEmpty() } }
    // Passing State objects instead of plain values lets ListEmergencyContactsUI and its click
    // lambdas read the current value when they run. Loading starts as false until the view model
    // emits.
    ListEmergencyContactsUI(
        loadingState = viewModel.isLoading.observeAsState(false),
        contactListState = contactList,
        onBackClick = onBack,
        onAddContactClick = onAddContact,
        onDeleteClick = onDelete
    )
    // The dialog exists only while the caller supplies a non-null state. A back press or outside
    // tap goes to onDismissDialog; nothing here clears the state itself.
    confirmDialogState?.let { dialog ->
        Dialog(onDismissRequest = onDismissDialog) {
            // The dialog card is built by hand: title, then body, then a full-width primary button
            // and an optional secondary button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BeColorScheme.supportWhite, RoundedCornerShape(8.dp))
                    .padding(16.dp)
            ) {
                Text(text = dialog.title, style = BeTypography.titleMediumBold, color = BeColorUsage.textDefault)
                Spacer(modifier = Modifier.height(8.dp))
                // invoke() returns Unit, which is non-null, so the elvis branch runs only when
                // content is null. Custom content therefore replaces the plain message rather than
                // sitting beside it.
                dialog.content?.invoke()
                    ?: Text(text = dialog.message, style = BeTypography.bodyMediumRegular, color = BeColorUsage.textSub)
                Spacer(modifier = Modifier.height(24.dp))
                // The confirm button hands the dialog's own action back to the caller, which
                // decides what to do and whether to close the dialog.
                BeButton(
                    uiState = ButtonUiState(
                        type = ButtonType.PRIMARY,
                        widthType = ButtonWidthType.FULL,
                        size = ButtonSize.LARGE,
                        label = dialog.confirmText
                    ),
                    onClick = { onConfirmDialog(dialog.action) }
                )
                // An empty cancelText drops the secondary button, leaving only the confirm button.
                // Dismissal is then possible only through onDismissRequest.
                if (dialog.cancelText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    BeButton(
                        uiState = ButtonUiState(
                            type = ButtonType.SECONDARY,
                            widthType = ButtonWidthType.FULL,
                            size = ButtonSize.LARGE,
                            label = dialog.cancelText
                        ),
                        onClick = onDismissDialog
                    )
                }
            }
        }
    }
}

/**
 * One contact's name and phone, with the icon that asks to remove it.
 */
@Composable
fun ContactItemContent(
    contact: ContactEmergency,
    onDeleteClick: (ContactEmergency) -> Unit
) {
    // Each row is a white strip that shows the name and phone number, with the delete icon at the
    // end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorScheme.supportWhite)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the icon leaves free, so long names
        // shrink the text area and never push the icon off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = contact.name, style = BeTypography.labelMediumSemi, color = BeColorUsage.textDefault)
            Text(text = contact.phoneNo, style = BeTypography.bodySmallRegular, color = BeColorUsage.textSub)
        }
        // The icon passes the whole contact to onDeleteClick and does no loading check itself.
        // ListEmergencyContactsUI wraps the callback with that check.
        Image(
            painter = painterResource(id = R.drawable.be_ics_picon_user_interface_i_delete24),
            contentDescription = "",
            modifier = Modifier
                .testTag("at_button_remove_contact")
                .clickable { onDeleteClick(contact) }
        )
    }
}

/**
 * Wraps one contact row in a square, flat Card (zero corner radius, zero elevation), so rows in
 * the list sit edge to edge.
 */
@Composable
fun ContactItem(
    contact: ContactEmergency,
    onDeleteClick: (ContactEmergency) -> Unit
) {
    Card(
        modifier = Modifier
            .background(BeColorScheme.neutral25)
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        elevation = 0.dp
    ) {
        ContactItemContent(
            contact = contact,
            onDeleteClick = onDeleteClick
        )
    }
}

/**
 * Stateless body of the screen: a top bar, then either the list with a bottom button or the empty
 * state. A loading overlay is composed last so it is drawn over both.
 */
@Composable
fun ListEmergencyContactsUI(
    loadingState: State<Boolean>,
    contactListState: State<List<ContactEmergency>>,
    onBackClick: () -> Unit,
    onAddContactClick: () -> Unit,
    onDeleteClick: (ContactEmergency) -> Unit
) {
    // The value is read once per composition, so the whole body recomposes when the list changes,
    // and both branches work from the same snapshot.
    val listContact = contactListState.value

    // Center alignment of this Box places the loading overlay's spinner in the middle. isContainer
    // groups the children for accessibility services.
    Box(contentAlignment = Alignment.Center,
        modifier = Modifier
            .semantics { isContainer = true }
            .background(BeColorUsage.themeExtra)
            .fillMaxSize()) {

            Column(modifier = Modifier.fillMaxSize().fillMaxHeight().background(BeColorUsage.themeExtra),
                verticalArrangement = Arrangement.Top) {
                // The back click is guarded inside BarLayout using the loading value passed here.
                BarLayout(isLoading = loadingState.value, onClick = onBackClick)

                // A non-empty list shows rows plus the add button. An empty one (including before
                // the first emission) shows the illustration instead.
                if (listContact.isNotEmpty()) {
                    // weight(1F) lets the list take all the height between the bar and the bottom
                    // button, so the button stays pinned at the bottom. Scrolling is disabled
                    // while loading.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1F)
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .background(BeColorUsage.themeExtra),
                        userScrollEnabled = loadingState.value.not()
                    ) {
                        items(listContact) { contact ->
                            Column(verticalArrangement = Arrangement.Top) {
                                // The loading check runs at click time, not at composition, so a
                                // delete tapped during loading is dropped even if the row has not
                                // recomposed.
                                ContactItem(contact = contact, onDeleteClick = { if (!loadingState.value) onDeleteClick(it) })
                            }
                        }
                    }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier
                                .background(BeColorScheme.supportWhite)
                                .fillMaxWidth()
                                .padding(
                                    top = 12.dp, bottom = 12.dp,
                                    start = 16.dp, end = 16.dp
                                ),
                            horizontalArrangement = Arrangement.SpaceAround
                        ) {
                            // The limit is five contacts. With three contacts the label gets "3/5"
                            // and the button is enabled; at "5/5" or above the state is DISABLE.
                            // The click is still ignored while loading.
                            BeButton(
                                uiState = ButtonUiState(
                                    type = ButtonType.PRIMARY,
                                    widthType = ButtonWidthType.FULL,
                                    state = if (listContact.size >= 5) ButtonState.DISABLE else ButtonState.DEFAULT,
                                    size = ButtonSize.LARGE,
                                    label = stringResource(
                                        id = R.string.add_more_contacts,
                                        "${listContact.size}/5"
                                    ),
                                ),
                                onClick = { if (!loadingState.value) onAddContactClick() }
                            )
                        }
                    }
                } else {
                    Row(modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth()) {
                    }

                    // weight(1F) makes the empty-state area fill the height below the bar, and its
                    // children are centered vertically.
                    Column(modifier = Modifier
                        .fillMaxSize()
                        .weight(1F)
                        .background(BeColorScheme.supportWhite),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        Card(
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = BeColorScheme.neutral25,
                            elevation = 0.dp
                        ) {
                             // ContentScale.Inside only scales the drawable down to fit the
                             // 216dp-high box, never up.
                             Image(
                                painter = painterResource(id = R.drawable.call_help),
                                contentDescription = "",
                                contentScale = ContentScale.Inside,
                                colorFilter = null,
                                modifier = Modifier.fillMaxWidth().height(216.dp)
                            )
                        }

                        Column(modifier = Modifier
                            .padding(start=24.dp,end=24.dp,bottom = 8.dp)
                            .fillMaxWidth().wrapContentSize(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally)  {
                            // The testTag values on these labels and buttons are what UI tests
                            // look them up by.
                            Text(
                                text = stringResource(id = R.string.no_contact_title),
                                style = BeTypography.titleMediumSemi,
                                modifier = Modifier
                                    .padding(8.dp).testTag("at_label_emergency_empty_title"),
                                color = BeColorUsage.textDefault
                            )
                            Text(
                                text = stringResource(id = R.string.no_contact_message),
                                style = BeTypography.bodyMediumRegular,
                                modifier = Modifier
                                    .testTag("at_label_emergency_empty_message"),
                                color = BeColorUsage.textSub,
                                textAlign = TextAlign.Center
                            )
                        }

                        Row(modifier = Modifier
                            .testTag("at_button_action")
                            .background(BeColorScheme.supportWhite)
                            .fillMaxWidth()
                            .padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceAround) {

                            // In this branch the list is empty, so the label always reads "0/5"
                            // and the button is never disabled. It uses FIXED width instead of
                            // FULL.
                            BeButton(
                                uiState = ButtonUiState(
                                    type = ButtonType.PRIMARY,
                                    widthType = ButtonWidthType.FIXED,
                                    state = ButtonState.DEFAULT,
                                    size = ButtonSize.LARGE,
                                    label = stringResource(
                                        id = R.string.add_more_contacts,
                                        "${listContact.size}/5"
                                    ),
                                ),
                                onClick = { if (!loadingState.value) onAddContactClick() }
                            )
                        }
                    }
                }
            }

            // Only composed while loading. Being later in the Box, it sits above all content.
            if(loadingState.value){
                val strokeWidth = 4.dp
                // Remembered so the same interaction source survives recompositions while the
                // overlay is shown. Together with indication = null, the overlay takes clicks
                // without a visible ripple.
                val interactionSourceProfile = remember {
                    MutableInteractionSource()
                }
                // Swallows clicks so the content below can't be used while loading
                Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize().clickable(
                    indication = null,
                    interactionSource = interactionSourceProfile
                ) {
                }
                ) {
                    // The spinner is drawn with a light-grey full circle behind it, acting as a
                    // track under the moving yellow arc.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .drawBehind(remember<DrawScope.() -> Unit> {
                                {
                                    // The radius subtracts half the stroke so the grey ring lines
                                    // up with the indicator's own arc. For example, a 40dp
                                    // indicator with a 4dp stroke gives a radius of 18dp, and the
                                    // ring spans 16dp to 20dp from the center.
                                    drawCircle(
                                        color = Color.LightGray,
                                        radius = size.minDimension / 2 - strokeWidth.toPx() / 2,
                                        style = Stroke(strokeWidth.toPx())
                                    )
                                }
                            }),
                        strokeWidth = strokeWidth,
                        color = BeColorScheme.primaryYellow300
                    )
                }
            }
        }
}

/**
 * Fixed 56dp white top bar with a back icon and the screen title. The back click is ignored while
 * isLoading is true.
 */
@Composable
private fun BarLayout(
    isLoading: Boolean,
    onClick: () -> Unit
) {

    // Paired with indication = null on the icon, so tapping back shows no ripple.
    val interactionSourceProfile = remember { MutableInteractionSource() }
    Row(   modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .background(BeColorScheme.supportWhite),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start

    ) {


        // A 24dp square slot inset 16dp from the start holds the back icon centered, giving it a
        // stable size whatever the drawable's bounds.
        Row (
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(start = 16.dp).height(24.dp).width(24.dp),
            horizontalArrangement = Arrangement.Center
        ){
            // ContentScale.None draws the drawable at its intrinsic size, tinted with the default
            // icon color.
            Image(
                painter = painterResource(id = R.drawable.ic_button_back),
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                modifier = Modifier.testTag("at_button_close_screen")
                    .clickable(interactionSource = interactionSourceProfile, indication = null,
                        onClick = {
                            if (!isLoading) onClick()
                        })
            )
        }

        // The title follows the icon slot with its own 16dp start padding, so text starts 16dp
        // after the 24dp slot.
        Text(
            text = stringResource(id = R.string.emergency_contacts),
            style = BeTypography.titleMediumBold,
            modifier = Modifier.testTag("at_header_title").padding(start = 16.dp),
            color = BeColorUsage.textDefault
        )

    }
}
