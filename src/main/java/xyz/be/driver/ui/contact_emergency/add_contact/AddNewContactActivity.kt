/*
 * Lets the user enter an emergency contact and save it through AddContactViewModel. The Compose UI
 * sends back, open-contacts and save taps to private handlers here. A contact picked on another
 * screen comes back through an AppEventCenter listener, which writes its name and phone number
 * into the view model. View-model events decide the outcome: success sends an update message and
 * closes the screen, an error shows a dialog, and another event shows a toast. Opening contacts
 * needs the read-contacts permission, so the picker opens either at once or after the permission
 * result.
 */
package xyz.be.driver.ui.contact_emergency.add_contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.PickingEmergencyContactListener
import xyz.be.common.extension.hideSoftKeyboardIfNeed
import xyz.be.common.permission.isReadContactPermissionGranted
import xyz.be.common.permission.requestReadContactsPermission
import xyz.be.common.utils.eventObserve
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.core.AppNavigator
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectButtonSaveContacts
import xyz.be.driver.gatracker.trackingAddNewContactScreen
import xyz.be.model.emergency.ContactBean
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.new_core_ui.components.dialog.DialogCategory
import xyz.be.new_core_ui.components.dialog.DialogType
import xyz.be.new_core_ui.components.dialog.DialogUiState
import xyz.be.utils.Once

class AddNewContactActivity : AppCompatActivity() {

    /**
     * Injected lazily without synchronization, so first access must stay on one thread; here every
     * access happens in main-thread lifecycle and UI callbacks.
     */
    private val viewModel: AddContactViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    private val appTracker: AppTracker by inject(mode = LazyThreadSafetyMode.NONE)

    private val appNavigator: AppNavigator by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Wraps the screen-view tracking call; onResume runs it only when get() returns a non-null
     * value.
     */
    private val onResumeAction = Once<() -> Unit> {
        appTracker.trackingAddNewContactScreen()
    }

    /**
     * Copies the picked ContactBean's name and phone number into the view model, which the Compose
     * UI reads to fill its fields.
     */
    private val pickingContactListener = object : PickingEmergencyContactListener {
        override fun onEvent(data: ContactBean) {
            viewModel.setContactInfo(data.name, data.phoneNo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AddNewContactUi(
                viewModel = viewModel,
                onBack = { onBack() },
                onOpenContact = { onOpenContact() },
                onSaveContact = { name, phoneNo -> onSaveContact(name, phoneNo) }
            )
        }

        // Each observer is bound to this activity's lifecycle, so events arrive only while the
        // activity is in a state that can handle them.
        viewModel.getAddContactEvent().eventObserve(this) {
            onAddSuccessEvent()
        }
        viewModel.getErrorMessageEvent().eventObserve(this) { showErrorMessageDialog(it.message) }
        viewModel.getShowMessageEvent().eventObserve(this) {
            Toast.makeText(this, R.string.please_check_input_fields, Toast.LENGTH_SHORT).show()
        }

        // Paired with the unsubscribe in onDestroy so that picked contacts stop reaching this
        // listener once the activity is gone.
        AppEventCenter.subscribe(pickingContactListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventCenter.unsubscribe(pickingContactListener)
    }

    /**
     * Ignores requestCode and grantResults and checks the permission again itself. If it is
     * granted, the picker opens; if not, a dialog offers the app settings screen, and Cancel does
     * nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (isReadContactPermissionGranted()) {
            appNavigator.toPickContactScreen(context = this)
        } else {
            ConfirmationDialog.getInstanceAndShow(
                this,
                getString(R.string.missing_read_contacts_permission),
                textOK = getString(R.string.accept),
                textCancel = getString(R.string.cancel),
                onClickCancel = {},
                onClickOk = {
                    appNavigator.toAppSettingScreen(this)
                })
        }
    }

    override fun onResume() {
        super.onResume()
        onResumeAction.get()?.invoke()
    }

    /**
     * Sends the save-success text through AppEventCenter before finishing, so that any subscriber
     * to emergency updates can show it.
     */
    private fun onAddSuccessEvent() {
        AppEventCenter.sendUpdateEmergencyEvent(getString(R.string.save_success))
        finish()
    }

    private fun onBack() {
        hideSoftKeyboardIfNeed()
        finish()
    }

    /**
     * Hides the keyboard before it either leaves for the picker or shows the permission prompt.
     */
    private fun onOpenContact() {
        hideSoftKeyboardIfNeed()
        if (isReadContactPermissionGranted()) {
            appNavigator.toPickContactScreen(context = this)
        } else {
            requestReadContactsPermission()
        }
    }

    /**
     * Tracks every tap before the view model acts on the input, so taps that lead to the
     * check-input toast are counted too.
     */
    private fun onSaveContact(name: String, phoneNo: String) {
        appTracker.selectButtonSaveContacts()
        hideSoftKeyboardIfNeed()
        viewModel.addEmergencyContact(name, phoneNo)
    }

    /**
     * Shows the view model's error text under a generic error title, with one primary button whose
     * click handler is empty.
     */
    private fun showErrorMessageDialog(message: String) {
        BeDialog.newInstance()
            .setUiState(
                DialogUiState(
                    category = DialogCategory.TEXT,
                    type = DialogType.TITLE_ACTION,
                    title = getString(R.string.general_error),
                    subtitle = message,
                    primaryButtonLabel = getString(R.string.understood),
                    isCancelable = false
                )
            )
            .setOnPrimaryButtonClick { }
            .safeShow(supportFragmentManager, "BeDialog")
    }

    companion object {
        /**
         * Passes no extras, so the screen always opens with no contact filled in.
         */
        fun start(context: Context) {
            val intent = Intent(context, AddNewContactActivity::class.java)
            context.startActivity(intent)
        }

    }
}
