/*
 * Shows a Compose screen of charging stations near the device and reacts to its two user actions.
 * At creation it builds the content from the injected view model, user config and distance
 * formatter, then asks the view model to fetch stations for the last known location. Tapping a
 * station hands its location to an external navigation intent, and close finishes the activity.
 */
package xyz.be.driver.ui.charging_stations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.MetricSystem
import xyz.be.common.utils.openNavigationIntent
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.model.charging_station.ChargingStationData
import xyz.be.utils.Once

class ChargingStationsActivity : AppCompatActivity() {
    private val viewModel: ChargingStationsViewModel by viewModel()
    private val appTracker: AppTracker by inject()
    private val locationProvider: AppLocationProvider by inject()
    private val userConfig: UserConfig by inject()
    /**
     * Built on first access, which happens inside setContent once the activity exists. The unit
     * comes from userConfig: milesPerHour() true gives UsSystem, otherwise MetricSystem.
     */
    private val distanceFormatter by lazy {
        DisplayDistanceFormatter(
            system = if (userConfig.milesPerHour()) MetricSystem.UsSystem else MetricSystem.MetricSystem,
            context = this
        )
    }
    /**
     * Starts holding an empty lambda. onResume reads it through get() and runs whatever non-null
     * action comes back.
     */
    private val resumeCallback = Once<() -> Unit>({ })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called right after super so the right_in/right_out animation applies to this activity's
        // entrance.
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        setContent {
            ChargingStationsContent(
                viewModel,
                userConfig,
                distanceFormatter,
                ::onCloseClick,
                ::onItemClick
            )
        }
        // When the provider has no last location, no fetch is started and the list stays unset.
        locationProvider.lastLocation?.let(viewModel::fetchChargingStation)
    }

    override fun onResume() {
        super.onResume()
        val action = resumeCallback.get()
        action?.invoke()
    }

    private fun onCloseClick() {
        finish()
    }

    // Opens external navigation to the selected charging station.
    private fun onItemClick(data: ChargingStationData) {
        openNavigationIntent(data.location, false)
    }

    companion object {
        /**
         * Starts the activity from the given context rather than returning an instance.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, ChargingStationsActivity::class.java))
        }
    }
}
