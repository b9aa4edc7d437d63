/*
 * Shows the Compose screen where a driver sets working days and shifts, mirroring the location
 * screen. At creation it loads working preferences from the last known location. A submit logs the
 * tracker event, then sends the chosen days through the same view model type. When the
 * shift-success event arrives, the screen goes home; failures appear as a fixed error message
 * through the app-wide event center.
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
import xyz.be.driver.gatracker.selectSubmitWorkingShift
import xyz.be.model.clean_working_location.DayOfWeek
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.utils.Once

class RegisterWorkingShiftActivity : AppCompatActivity() {

    private val viewModel by inject<RegisterWorkingLocationViewModel>()

    private val navigator by inject<AppNavigator>()

    private val tracker by inject<AppTracker>()

    private val locationProvider by inject<AppLocationProvider>()

    // Handed out once and run on resume
    private val pendingAction = Once<() -> Unit>({})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RegisterWorkingShift(
                viewModel = viewModel,
                onSubmit = { newWorkingDays ->
                    onSubmitRegister(newWorkingDays)
                },
                onNavigateUp = {
                    onBack()
                }
            )
        }

        // Skipped when no last location is known, which leaves preferences unloaded.
        locationProvider.lastLocation?.let {
            viewModel.fetchData(it)
        }

        // Listens to the error event it shares with location submits; whatever the cause, the
        // shift-submit message is shown.
        viewModel.getErrorMessageEvent().eventObserve(this) {
            AppEventCenter.emitError(
                AppError.Error(
                    errorTitle = "",
                    errorMessage = getString(R.string.driver_error_submit_working_shift)
                )
            )
        }

        viewModel.getRegisterShiftSuccessEvent().eventObserve(this) {
            navigator.goToHome()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs the held empty lambda, which does nothing.
        pendingAction.get()?.invoke()
    }

    private fun onBack() {
        finish()
    }

    /**
     * Days whose weekday string fromEnglishKey maps to null get a null key, which sortedBy places
     * before every known day. The sort is stable, so days with equal keys keep the order the
     * screen gave.
     */
    private fun onSubmitRegister(workingDays: List<WorkingDay>) {
        tracker.selectSubmitWorkingShift()
        // Submit the days in weekday order
        viewModel.submitRegisterShifts(
            workingDays.sortedBy { DayOfWeek.fromEnglishKey(it.weekday)?.index }
        )
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, RegisterWorkingShiftActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(newInstance(context))
        }
    }
}
