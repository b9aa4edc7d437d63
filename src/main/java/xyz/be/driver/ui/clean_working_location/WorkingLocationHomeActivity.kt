/*
 * Hosts the Compose screen that shows a driver's working areas and shifts, with its state held in
 * WorkingLocationHomeViewModel. On creation it renders WorkingLocationContent and asks the view
 * model to load preferences for the provider's last known location. It also shows error events as
 * top snackbars and subscribes two listeners to AppEventCenter. When those listeners receive saved
 * areas or shifts, they show a success snackbar and patch the view model's current state in place
 * instead of fetching again. The subscriptions made in onCreate are removed in onDestroy.
 */
package xyz.be.driver.ui.clean_working_location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.RegisterWorkingLocationListener
import xyz.be.common.base.RegisterWorkingShiftListener
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.core.AppNavigator
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.gatracker.selectRegisterWorkingLocationSection
import xyz.be.driver.gatracker.selectRegisterWorkingShiftSection
import xyz.be.driver.gatracker.viewWorkingLocationHome
import xyz.be.driver.ui.clean_working_location.register_location.RegisterWorkingLocationActivity
import xyz.be.driver.ui.clean_working_location.register_location.RegisterWorkingShiftActivity
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.new_core_ui.components.snackbar.BeSnackBar
import xyz.be.new_core_ui.components.snackbar.SnackBarCategory
import xyz.be.new_core_ui.components.snackbar.SnackBarGravity
import xyz.be.new_core_ui.components.snackbar.SnackBarType
import xyz.be.new_core_ui.components.snackbar.SnackBarUiState
import xyz.be.utils.Once

class WorkingLocationHomeActivity : AppCompatActivity() {
    /**
     * All four dependencies come from Koin's inject, which resolves them lazily on first access
     * rather than at construction.
     */
    private val viewModel: WorkingLocationHomeViewModel by inject()
    private val navigator: AppNavigator by inject()
    private val appTracker: AppTracker by inject()
    private val locationProvider: AppLocationProvider by inject()

    // Runs only on the first resume.
    private val resumeAction = Once<() -> Unit>({ viewWorkingLocationHome(appTracker) })

    /**
     * Kept in a field so the same instance given to subscribe in onCreate is the one given to
     * unsubscribe in onDestroy.
     */
    private val onRegisterWorkingLocationListener = object : RegisterWorkingLocationListener {
        override fun onEvent(data: List<WorkingLocation>) {
            BeSnackBar.showSnackBar(
                supportFragmentManager,
                SnackBarUiState(
                    category =  SnackBarCategory.NON_TITLE,
                    type = SnackBarType.SUCCESS, gravity = SnackBarGravity.TOP, duration = 5 * 1000L,
                    description = "Thay đổi khu vực nhận việc thành công",
                ),
            )
            // The snackbar is shown even when the view model drops the update because no
            // preferences have loaded yet.
            viewModel.updateLocationData(data)
        }
    }

    private val onRegisterWorkingShiftListener = object : RegisterWorkingShiftListener {
        override fun onEvent(data: List<WorkingDay>) {
            BeSnackBar.showSnackBar(
                supportFragmentManager,
                SnackBarUiState(
                    category =  SnackBarCategory.NON_TITLE,
                    type = SnackBarType.SUCCESS, gravity = SnackBarGravity.TOP, duration = 5 * 1000L,
                    description = "Thay đổi ca làm việc việc thành công",
                ),
            )
            // Only the shift list is replaced; the areas in the loaded preferences are kept.
            viewModel.updateShiftData(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WorkingLocationContent(
                viewModel = viewModel,
                onBack = ::onBack,
                onAddWorkingLocation = ::onAddWorkingLocation,
                onAddWorkingShift = ::onAddWorkingShift,
            )
        }
        // When lastLocation is null, nothing is fetched. The preferences stay empty, so later
        // listener updates are also ignored because there is no value to copy.
        locationProvider.lastLocation?.let {
            viewModel.fetchData(it)
        }
        // Each error arrives as Once<ErrorData>; the handler gets the unwrapped error and shows
        // its message in an error-type snackbar at the top.
        viewModel.errorMessageEvent.eventObserve(this) { error ->
            BeSnackBar.showSnackBar(
                supportFragmentManager,
                SnackBarUiState(
                    category = SnackBarCategory.NON_TITLE,
                    type = SnackBarType.ERROR, gravity = SnackBarGravity.TOP, duration = 5 * 1000L,
                    description = error.message,
                ),
            )
        }

        // Subscribing happens after fetchData starts, so an event can arrive while loading; the
        // view model ignores it until the first result is set.
        AppEventCenter.subscribe(onRegisterWorkingLocationListener)
        AppEventCenter.subscribe(onRegisterWorkingShiftListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must mirror the two subscribe calls, so AppEventCenter stops holding listeners that
        // reference this destroyed activity.
        AppEventCenter.unsubscribe(onRegisterWorkingLocationListener)
        AppEventCenter.unsubscribe(onRegisterWorkingShiftListener)
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    private fun onAddWorkingLocation() {
        // Logs the selection with the tracker, then opens the register screen.
        appTracker.selectRegisterWorkingLocationSection()
        RegisterWorkingLocationActivity.start(this)
    }

    private fun onAddWorkingShift() {
        appTracker.selectRegisterWorkingShiftSection()
        RegisterWorkingShiftActivity.start(this)
    }

    private fun onBack() {
        finish()
    }

    companion object {
        fun start(context: Context) {
            // No extras are passed; the screen loads its data itself from the last known location.
            context.startActivity(Intent(context, WorkingLocationHomeActivity::class.java))
        }
    }
}
