/*
 * Shows a screen of cancellation reasons for the trip that is currently started, and closes at
 * once unless that trip's engagement id matches the one passed to start. The view model loads the
 * reasons, tracks the checked item and exposes loading, error and button-enabled state, which
 * onCreate binds to the views. Tapping the cancel button sends the checked reason with the last
 * known location and logs a tracking event. A success event from the view model, or a
 * cancel-request event from AppEventCenter, closes the screen. The AppEventCenter subscription is
 * made in onCreate and removed in onDestroy.
 */
package xyz.be.driver.ui.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CancelRideItemCheckListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.ActivityCancelRideNormalBinding
import xyz.be.driver.databinding.FragmentDispatchCancelRideBinding
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.gatracker.rideCancelEvent
import xyz.be.model.CancelRideInfo
import xyz.be.model.CustomerInformation

class CancelRideNormalActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, CancelRideNormalActivity::class.java)
            // This key must match the one read in onCreate, where a missing extra reads as 0.
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }

    lateinit var uiBinding: ActivityCancelRideNormalBinding

    private val toolbar: Toolbar by lazy { uiBinding.toolBar }

    internal val uiContent: FragmentDispatchCancelRideBinding by lazy { uiBinding.contentFragment }

    private val viewModel: CancelRideViewModel by viewModel()

    private val tripEngagementManager: TripEngagementManager by inject()

    private val appTracker: AppTracker by inject()
    private val locationProvider: AppLocationProvider by inject()

    lateinit var customerData: CustomerInformation

    private val cancelRequestListener = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // customerData is only assigned when started data exists, so the isInitialized check below
        // can tell that no trip is running.
        tripEngagementManager.getStartedCustomerData()?.let { customerData = it }
        // Only the trip whose engagement was passed in may be cancelled here
        if (!::customerData.isInitialized || customerData.engagementId != this.intent.getIntExtra("engagementId", 0)) {
            finish()
            return
        }

        uiBinding = ActivityCancelRideNormalBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)

        toolbar.setNavigationOnClickListener { this@CancelRideNormalActivity.finish() }

        uiContent.run {

            // Checking a row and typing a reason are both forwarded to the view model, which holds
            // the selection and the typed text.
            rvCancelRide.adapter = CancelRideAdapter(object : CancelRideItemListener {
                override fun onChecked(item: CancelRideItem) {
                    viewModel.onItemChecked(item)
                }

                override fun afterTextChanged(editable: Editable?) {
                    viewModel.inputCancelReasonChanged(editable)
                }

            })

            btnCancelRide.setSafeOnClickListener { onCancelRideClicked() }
            tvTitleCancelRide.setSafeOnClickListener { it.hideSoftKeyboard() }
        }

        viewModel.cancelSuccessEvent.eventObserve(this) {
            handleCancelRide()
        }
        viewModel.cancelReasons.observe(this, { (uiContent.rvCancelRide.adapter as? CancelRideAdapter)?.updateData(it) })
        // Each change of the checked item goes to CancelRideItemCheckListener, which is given this
        // activity.
        viewModel.itemChecked.observe(this, Observer(CancelRideItemCheckListener(this)))
        viewModel.enableOfButtonCancelRide.observe(this, { uiContent.btnCancelRide.isEnabled = it })
        viewModel.errorMessageEvent.eventObserve(this) {
            Snackbar.make(uiContent.root, it.message, Snackbar.LENGTH_SHORT).show()
        }
        viewModel.isLoading.observe(this, { loading ->
            if (loading) {
                // Disables the button for as long as a request is loading.
                false.also { uiContent.btnCancelRide.isEnabled = it }
            } else {
                // When loading ends, the button is enabled only if the reason list is non-empty;
                // if the list was never loaded, the button is left as it is.
                viewModel.cancelReasons.value?.let { uiContent.btnCancelRide.isEnabled = it.isNotEmpty() }
            }
        })

        uiContent.btnTakePhotos.beGone()
        // The button starts disabled until the observers above enable it.
        uiContent.btnCancelRide.isEnabled = false
        // Delivery and food-delivery trips get their own toolbar and button text; any other trip
        // gets an empty pair, which the check below skips so the layout's defaults remain.
        val (title, btnTitle) = if (customerData.isDelivery) {
            Pair(getString(R.string.reason_for_canceling_an_order), getString(R.string.send_reason)).also {
                uiContent.tvTitleCancelRide.beGone()
            }
        } else if (customerData.isFoodDelivery) {
            Pair(getString(R.string.cancel_the_ride), getString(R.string.cancel_the_ride)).also {
                uiContent.tvTitleCancelRide.beGone()
                uiContent.btnTakePhotos.apply {
                    beVisible()
                    isEnabled = false
                }
            }
        } else {
            Pair("", "")
        }
        if (title.isNotEmpty() && btnTitle.isNotEmpty()) {
            toolbar.title = title
            uiContent.btnCancelRide.text = btnTitle
        }
        AppEventCenter.subscribe(cancelRequestListener)
        // Reasons are fetched from the updated customer data; if there is none, the list stays
        // empty and the button stays disabled.
        tripEngagementManager.getUpdatedCustomerData()?.let { viewModel.fetchCancelReasons(it) }
    }

    internal fun onCancelRideClicked() {
        // Nothing happens unless an item is checked.
        val item = viewModel.itemChecked.value ?: return
        val engagementId: Int
        val userId: Int
        if (customerData.isSmartLogistic == true) {
            // Smart-logistic trips take their ids from the current order, falling back to 0 when
            // there is no order.
            engagementId = customerData.currentOrder?.engagementId ?: 0
            userId = customerData.currentOrder?.userId ?: 0
        } else {
            engagementId = customerData.engagementId
            userId = customerData.userId
        }
        // An empty typed reason falls back to the item's description
        val cancelReason = item.reason?.let { if (it.isEmpty()) item.description else it }
        // The request is sent only when a last location is known; the tracking below runs either
        // way.
        locationProvider.lastLocation?.let { location ->
            viewModel.cancelRideWithReason(
                engagementId,
                userId,
                customerData.referenceId,
                item.description,
                item.reason ?: "",
                location.latitude.toString(),
                location.longitude.toString()
            )
        }
        if (customerData.isDelivery) {
            if (customerData.isSmartLogistic == true) {
                appTracker.deliveryDefaultEvent(
                    customerData.currentOrder?.let { GaEventsConstant.eventDeliverySubmitCancel[it.engagementStatus] },
                    cancelReason
                )
            } else {
                appTracker.deliveryDefaultEvent(
                    GaEventsConstant.eventDeliverySubmitCancel[customerData.engagementStatus],
                    cancelReason
                )
            }
        } else {
            // Non-delivery trips are logged only when the engagement status has an entry in the
            // mapping.
            GaEventsConstant.eventNameTripCancelMapping[customerData.engagementStatus]?.let { event ->
                appTracker.rideCancelEvent(event, cancelReason)
            }
        }
    }

    internal fun handleCancelRide() {
        // A null flag counts as not a home-dispatch trip.
        val isHomeDispatchTrip = customerData.isHomeDispatchTrip == true
        if (isHomeDispatchTrip) {
            AppEventCenter.sendFavorDestinationUpdate()
            AppEventCenter.sendAfterCancelledTripHomeDispatch(isHomeDispatchTrip)
        }
        AppEventCenter.sendDriverCancelTrip()
        finish()
    }

    override fun onDestroy() {
        // Removes the subscription made in onCreate so the listener no longer calls finish on this
        // instance.
        AppEventCenter.unsubscribe(cancelRequestListener)
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        // Hides the keyboard of whichever view has focus when the screen is paused.
        currentFocus?.let { it.hideSoftKeyboard() }
    }
}
