/*
 * Lets the driver cancel the BE Clean trip that is currently started, and refuses to open for any
 * other engagement. It renders reasons, loading state and the note from CancelRideViewModel, then
 * sends the chosen reason with the trip's ids. On success it broadcasts the driver cancel, returns
 * RESULT_OK and closes. A cancel event from elsewhere also closes it.
 */
package xyz.be.driver.ui.cancel.be_clean

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.livedata.observeAsState
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.utils.eventObserve
import xyz.be.core.TripEngagementManager
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.ui.cancel.CancelRideViewModel
import xyz.be.model.CancelRideInfo
import xyz.be.model.CustomerInformation
import xyz.be.model.Reason
import xyz.be.utils.Once

/**
 * Activity for canceling a BE Clean ride
 */
class CancelBeCleanActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_ENGAGEMENT_ID = "engagementId"

        /**
         * onCreate compares this id with the started trip, so it must match that trip's
         * engagementId or the screen closes at once.
         */
        fun newIntent(context: Context, engagementId: Int): Intent {
            return Intent(context, CancelBeCleanActivity::class.java).apply {
                putExtra(EXTRA_ENGAGEMENT_ID, engagementId)
            }
        }
    }

    private val viewModel: CancelRideViewModel by viewModel()
    private val tripEngagementManager: TripEngagementManager by inject()

    /**
     * Set only from the started trip and left uninitialized when there is none, which onCreate
     * checks before any use.
     */
    private lateinit var customerData: CustomerInformation
    private val actionDoOneResume = Once<() -> Unit> { }

    private val cancelRequestRideListener = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tripEngagementManager.getStartedCustomerData()?.let { customerInformation ->
            customerData = customerInformation
        }

        // Finishes when no trip is started or the ids differ; a missing extra reads as 0, so extra
        // 0 against engagement 42 closes the screen.
        if (!::customerData.isInitialized || customerData.engagementId != intent.getIntExtra(EXTRA_ENGAGEMENT_ID, 0)) {
            finish()
            return
        }

        // Set content
        setContent {
            CancelBeCleanUI(
                newReasons = viewModel.newCancelReasonList.observeAsState(emptyList()),
                loadingState = viewModel.isLoading.observeAsState(false),
                cancellationNoteState = viewModel.cancellationNote.observeAsState(""),
                onBackClickListener = { finish() },
                onButtonClickListener = { doCancel(it) }
            )
        }

        viewModel.apply {
            cancelSuccessEvent.eventObserve(this@CancelBeCleanActivity) {
                handleCancelRide()
            }

            errorMessageEvent.eventObserve(this@CancelBeCleanActivity) {
                Toast.makeText(this@CancelBeCleanActivity, it.message, Toast.LENGTH_SHORT).show()
            }
        }

        AppEventCenter.subscribe(cancelRequestRideListener)

        // Reasons are fetched from the updated customer data, not the started copy; if that data
        // is null, no fetch is made.
        tripEngagementManager.getUpdatedCustomerData()?.let { customerInformation ->
            viewModel.fetchCancelReasons(customerInformation)
        }
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(cancelRequestRideListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs the action held by actionDoOneResume only when get() returns one.
        actionDoOneResume.get()?.invoke()
    }

    private fun doCancel(reason: Reason) {
        viewModel.cancelRideWithReason(
            customerData.engagementId,
            customerData.userId,
            customerData.referenceId,
            reason.reason,
            reason.otherReason
        )
    }

    private fun handleCancelRide() {
        // Broadcasts the cancellation before finishing, and RESULT_OK tells the caller the ride
        // was cancelled.
        AppEventCenter.sendDriverCancelTrip()
        setResult(RESULT_OK)
        finish()
    }
}
