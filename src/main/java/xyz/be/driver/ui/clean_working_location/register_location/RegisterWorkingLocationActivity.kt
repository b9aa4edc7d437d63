/*
 * Shows the Compose screen where a driver picks working locations and submits them. onCreate loads
 * working preferences for the last known location, then subscribes to the view model's error and
 * location-success events. A submit from the screen is logged with the tracker and passed to the
 * view model. The success event then opens shift registration, and errors are shown through the
 * app-wide event center.
 */
package xyz.be.driver.ui.clean_working_location.register_location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import xyz.be.common.base.AppError
import xyz.be.common.base.AppEventCenter
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.core.AppNavigator
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectSubmitWorkingLocation
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.utils.Once

class RegisterWorkingLocationActivity : AppCompatActivity() {

    private val viewModel by inject<RegisterWorkingLocationViewModel>()

    private val navigator by inject<AppNavigator>()

    private val tracker by inject<AppTracker>()

    private val locationProvider by inject<AppLocationProvider>()

    // Handed out once and run on resume
    private val pendingAction = Once<() -> Unit>({})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RegisterWorkingLocation(
                viewModel = viewModel,
                onNavigateUp = {
                    onBack()
                },
                onSubmit = {
                    onSubmitRegister(it)
                }
            )
        }

        // If no last location is known, fetchData is not called, and this screen gets no working
        // preferences.
        locationProvider.lastLocation?.let {
            viewModel.fetchData(it)
        }

        // The error's own text is ignored; the user always sees the fixed preset-location message
        // with an empty title.
        viewModel.getErrorMessageEvent().eventObserve(this) {
            AppEventCenter.emitError(
                AppError.Error(
                    errorTitle = "",
                    errorMessage = getString(R.string.driver_error_presetting_location)
                )
            )
        }

        // This event fires only after the repository call in submitRegisterLocations returns
        // something other than a Result.Error.
        viewModel.getRegisterLocationSuccessEvent().eventObserve(this) {
            navigator.goToRegisterShift()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The held action is an empty lambda, so invoking it has no effect.
        pendingAction.get()?.invoke()
    }

    private fun onBack() {
        finish()
    }

    /**
     * Tracking is recorded before the submit, so it is logged even when registration later fails.
     */
    private fun onSubmitRegister(locations: List<WorkingLocation>) {
        tracker.selectSubmitWorkingLocation()
        viewModel.submitRegisterLocations(locations)
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, RegisterWorkingLocationActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(newInstance(context))
        }
    }
}
