/*
 * Shows the emergency-contacts screen in Compose, backed by ContactEmergencyViewModel. On create
 * it renders ContactEmergencyContent with three click callbacks and asks the view model for
 * contacts near the last known location. Each callback pairs an AppTracker event with dialing a
 * number or finishing the screen.
 */
package xyz.be.driver.ui.contact_emergency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectButtonCallSavedContact
import xyz.be.driver.gatracker.selectButtonCloseEmergencyContacts
import xyz.be.driver.gatracker.selectCall113
import xyz.be.model.emergency.ContactEmergency
import xyz.be.utils.Once

class ContactEmergencyActivity : AppCompatActivity() {

    private val viewModel by viewModel<ContactEmergencyViewModel>()
    private val appTracker: AppTracker by inject()
    private val locationProvider: AppLocationProvider by inject()
    /**
     * Starts as a no-op action; onResume runs whatever get() returns and skips it when that is
     * null.
     */
    private val resumeAction = Once<() -> Unit>({ })

    companion object {
        // Uses a plain intent with no extras, so the screen gets all its data from injected
        // services.
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, ContactEmergencyActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.right_in, R.anim.right_out)

        setContent {
            ContactEmergencyContent(
                viewModel = viewModel,
                appTracker = appTracker,
                onCallClick = ::onCallClick,
                onCallPoliceClick = ::onCallPoliceClick,
                onCloseClick = ::onCloseClick
            )
        }

        // lastLocation is nullable; with no location, no fetch is made and the list LiveData never
        // gets a value.
        locationProvider.lastLocation
            ?.let { viewModel.fetchEmergencyList(it.latitude, it.longitude) }
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    /**
     * The call is placed first and then the event is logged with the index passed in from the
     * content.
     */
    private fun onCallClick(emergency: ContactEmergency, index: Int) {
        callPhoneNumber(emergency.phoneNo)
        appTracker.selectButtonCallSavedContact(index)
    }

    /**
     * The event is logged before dialing the fixed number.
     */
    private fun onCallPoliceClick() {
        appTracker.selectCall113()
        callPhoneNumber("113")
    }

    private fun onCloseClick() {
        appTracker.selectButtonCloseEmergencyContacts()
        finish()
    }

}
