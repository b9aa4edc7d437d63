/*
 * Shows the emergency contact list in a Compose screen and lets the user add or delete contacts.
 * The list is fetched through the view model only when the location provider has a last known
 * location: on create, on refresh, after a delete and after an add event from AppEventCenter.
 * Deleting takes two steps. onDelete stores the contact id in the view model and opens a confirm
 * dialog held in confirmDialogState, and confirming calls deleteContact, whose success event shows
 * a snackbar and fetches the list again.
 */
package xyz.be.driver.ui.contact_emergency.list_contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import org.koin.android.ext.android.inject
import unnamed.ConfirmDialogAction
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.UpdateEmergencyContactListener
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.core.AppNavigator
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectButtonAddContacts
import xyz.be.driver.gatracker.selectButtonRemoveContacts
import xyz.be.model.emergency.ContactEmergency
import xyz.be.new_core_ui.components.snackbar.BeSnackBar
import xyz.be.new_core_ui.components.snackbar.SnackBarCategory
import xyz.be.new_core_ui.components.snackbar.SnackBarGravity
import xyz.be.new_core_ui.components.snackbar.SnackBarType
import xyz.be.new_core_ui.components.snackbar.SnackBarUiState
import xyz.be.utils.Once

class ListEmergencyContactsActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ListEmergencyContactsActivity::class.java))
        }
    }

    private val viewModel: ListEmergencyContactsViewModel by inject()
    private val appNavigator by inject<AppNavigator>()
    private val appTracker by inject<AppTracker>()
    private val locationProvider: AppLocationProvider by inject()

    /**
     * A null value means no dialog is shown. Because setContent reads it, every assignment makes
     * the screen recompose with the new dialog or with none.
     */
    private val confirmDialogState = mutableStateOf<ConfirmDialogState?>(null)

    /**
     * Wraps the refresh in Once. onResume runs it only when get returns the lambda rather than
     * null.
     */
    private val onResumeAction = Once {
        onRefresh()
    }
    /**
     * Called through AppEventCenter after a contact is added. It fetches the list again and shows
     * the event's text as a success snackbar at the top for 5000 ms.
     */
    private val onSuccessAddContact = object : UpdateEmergencyContactListener {
        override fun onEvent(data: String) {
            // With no last location the fetch is skipped, but the snackbar below still appears.
            locationProvider.lastLocation?.let {
                viewModel.fetchContactList(latitude = it.latitude, longitude = it.longitude)
            }
            BeSnackBar.showSnackBar(supportFragmentManager, SnackBarUiState(category = SnackBarCategory.NON_TITLE, type = SnackBarType.SUCCESS, description = data, gravity = SnackBarGravity.TOP, duration = 5000L))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ListEmergencyContactsScreen(
                viewModel = viewModel,
                confirmDialogState = confirmDialogState.value,
                onBack = ::onBack,
                onAddContact = ::onAddContact,
                onDelete = ::onDelete,
                onRefresh = ::onRefresh,
                onDismissDialog = { confirmDialogState.value = null },
                onConfirmDialog = { action ->
                    confirmDialogState.value = null
                    when (action) {
                        // Deletes the id that onDelete stored before it opened this dialog.
                        ConfirmDialogAction.CONFIRM_DELETE -> viewModel.deleteContact()
                        // The dialog was already cleared above, so nothing else happens.
                        ConfirmDialogAction.UNDERSTOOD -> Unit
                    }
                }
            )
        }
        // The first load depends on a known location; without one the list stays unloaded until a
        // refresh finds a location.
        locationProvider.lastLocation?.let {
            viewModel.fetchContactList(latitude = it.latitude, longitude = it.longitude)
        }
        // Both observers are tied to this activity's lifecycle, so events are delivered only while
        // it is active.
        viewModel.deleteContactEvent.eventObserve(this) {
            onSuccessDelete()
        }
        viewModel.errorMessageEvent.eventObserve(this) { error ->
            BeSnackBar.showSnackBar(supportFragmentManager, SnackBarUiState(category = SnackBarCategory.NON_TITLE, type = SnackBarType.ERROR, description = error.message))
        }
        // Paired with the unsubscribe in onDestroy so the listener does not outlive the activity.
        AppEventCenter.subscribe(onSuccessAddContact)
    }

    private fun onBack() {
        finish()
    }

    private fun onAddContact() {
        appTracker.selectButtonAddContacts()
        appNavigator.toAddNewContactScreen(this)
    }

    private fun onRefresh() {
        locationProvider.lastLocation?.let {
            viewModel.fetchContactList(latitude = it.latitude, longitude = it.longitude)
        }
    }

    /**
     * The id must be set before the dialog opens, since the confirm button only calls
     * deleteContact, which reads that stored id.
     */
    private fun onDelete(contact: ContactEmergency) {
        appTracker.selectButtonRemoveContacts()
        viewModel.setChoosenContactId(contact.id)
        // The message resource holds a "%1$s" placeholder that is replaced by the bold contact label
        val messageParts = getString(R.string.confirm_delete_contact_message).split("%1\$s")
        // For example, "A %1$s B" splits into "A " and " B".
        val contactLabel = "${contact.name} - ${contact.phoneNo}"
        // Puts the bold label between the text before and after the placeholder. For name "X" and
        // phone "1", "A %1$s B" becomes "A " + bold "X - 1" + " B".
        val message = buildAnnotatedString {
            append(messageParts[0])
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(contactLabel)
            }
            append(messageParts[1])
        }
        // message is left empty because the dialog body comes from content, which renders the
        // styled text.
        confirmDialogState.value = ConfirmDialogState(
            title = getString(R.string.confirm_delete_contact_title),
            message = "",
            confirmText = getString(R.string.delete),
            cancelText = getString(R.string.back_label),
            action = ConfirmDialogAction.CONFIRM_DELETE,
            content = { Text(message) }
        )
    }

    /**
     * Shows a 5000 ms success snackbar at the top, then fetches the list again so the deleted
     * entry disappears.
     */
    private fun onSuccessDelete() {
        BeSnackBar.showSnackBar(supportFragmentManager, SnackBarUiState(category = SnackBarCategory.NON_TITLE, type = SnackBarType.SUCCESS, description = getString(R.string.delete_success), gravity = SnackBarGravity.TOP, duration = 5000L))
        onRefresh()
    }

    /**
     * The dialog's text and the ConfirmDialogAction passed back on confirm. content is an optional
     * composable body, used here for the bold contact label.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ConfirmDialogAction,
        val content: (@Composable () -> Unit)? = null
    )
    override fun onDestroy() {
        super.onDestroy()
        AppEventCenter.unsubscribe(onSuccessAddContact)
    }

    override fun onResume() {
        super.onResume()
        onResumeAction.get()?.invoke()
    }

}
