/*
 * Shows the route screen for a started shared trip. It reads the booking from the injected trip
 * engagement manager and renders one Compose tree from its share points. Each click callback turns
 * a chosen point into navigation, a chat event, an in-app call or a phone dial. The screen closes
 * itself when the booking has no points, when a delivery point is chosen, or when one of three
 * app-wide events arrives. It subscribes to those events in onCreate and unsubscribes in
 * onDestroy.
 */
package xyz.be.driver.ui.dispatch.car_share.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CloseRouteScreenListener
import xyz.be.common.base.CustomerCancelEventListener
import xyz.be.common.base.DriverCancelTripEventListener
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.BeDialogUtils
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.gatracker.selectChangeDeliveryPoint
import xyz.be.driver.util.toOutgoingCallDynamicServiceRequest
import xyz.be.model.DataFlutter
import xyz.be.model.VehicleType
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.utils.Once

class RouteActivity : AppCompatActivity() {

    private val tripEngagementManager by inject<TripEngagementManager>()
    private val appTracker by inject<AppTracker>()
    private val userConfig by inject<UserConfig>()
    private val appNavigator by inject<AppNavigator>()
    private val beCall by inject<BeCall>()
    /**
     * Lazy because the formatter takes the activity as its context, so it is built on first use
     * inside the composition.
     */
    private val displayDistanceFormatter by lazy {
        DisplayDistanceFormatter(this)
    }

    // Handed out only on the first onResume
    private val resumeCallback = Once<() -> Unit> {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bookingData = getStartedCustomerData(tripEngagementManager)
        // A null booking or an empty point list finishes at once. The listeners below are still
        // subscribed, and onDestroy still releases them.
        if (bookingData != null && bookingData.listSharePoint.isNotEmpty()) {
            setContent {
                routeOptionRoot(
                    displayDistance = displayDistanceFormatter,
                    bookingData = bookingData,
                    userConfig = userConfig,
                    appTracker = appTracker,
                    onDismiss = {
                        finish()
                    },
                    onItemClick = { onItemClick(it) },
                    onChatClick = { onChatClick(it) },
                    onFreeCallClick = { onFreeCallClick(it) },
                    onNormalCallClick = { onNormalCallClick(it) },
                    onChooseDeliveryPointClick = { onChooseDeliveryPointClick(it) })
            }
        } else {
            finish()
        }

        // The listener properties are declared further down, but property initializers run while
        // the activity is constructed, before onCreate, so they are already set here.
        AppEventCenter.subscribe(driverCancelTripListener)
        AppEventCenter.subscribe(closeRouteScreenListener)
        AppEventCenter.subscribe(customerCancelListener)
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(driverCancelTripListener)
        AppEventCenter.unsubscribe(closeRouteScreenListener)
        AppEventCenter.unsubscribe(customerCancelListener)
        super.onDestroy()
    }

    private val driverCancelTripListener =
        object : DriverCancelTripEventListener {
            override fun onEvent(data: Unit) {
                finish()
            }
        }

    private val customerCancelListener =
        object : CustomerCancelEventListener {
            // The flag is ignored, so every customer cancel closes the screen.
            override fun onEvent(data: Boolean) {
                finish()
            }
        }

    private val closeRouteScreenListener =
        object : CloseRouteScreenListener {
            override fun onEvent(data: Unit) {
                finish()
            }
        }

    private fun onChatClick(point: SharePoint) {
        // The booking is read again on each click rather than captured in onCreate, so the handler
        // sees the manager's current sub-trips. A point with no matching sub-trip makes the click
        // do nothing.
        val bookingData = getStartedCustomerData(tripEngagementManager)
        val subTripDetail = point.getSubTripDetail(bookingData?.subTrips ?: emptyList()) ?: return
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                subTripDetail.engagementId.toInt(),
                0,
                DataFlutter.isVisibleFreeCall,
                true,
                bookingData?.vehicleType?.value ?: 0,
                point.contactDetail.isInternationalPhone
            )
        )
    }

    private fun onChooseDeliveryPointClick(point: SharePoint) {
        appTracker.selectChangeDeliveryPoint()
        // The point is sent as an event before the screen closes.
        AppEventCenter.sendOnChooseDeliveryListenerEvent(point)
        finish()
    }

    private fun onFreeCallClick(point: SharePoint) {
        val bookingData = getStartedCustomerData(tripEngagementManager)
        val subTripDetail = point.getSubTripDetail(bookingData?.subTrips ?: emptyList()) ?: return
        beCall.requestCall(
            point.toOutgoingCallDynamicServiceRequest(
                subTripDetail.engagementId,
                subTripDetail.userId.toString()
            )
        )
    }

    private fun onItemClick(point: SharePoint) {
        val bookingData = getStartedCustomerData(tripEngagementManager)
        val subTripDetail = point.getSubTripDetail(bookingData?.subTrips ?: emptyList()) ?: return
        // A dynamic-UI booking always opens the generic share service detail. Otherwise only the
        // 4-seat and 7-seat car share types open a detail screen, and any other vehicle type does
        // nothing.
        if (bookingData?.dynamicUi == true) {
            appNavigator.toShareServiceDetailScreen(this, sessionId = point.sessionId)
        } else if (subTripDetail.vehicleType == VehicleType.BE_CAR_SHARE_4.value
            || subTripDetail.vehicleType == VehicleType.BE_CAR_SHARE_7.value
        ) {
            appNavigator.toCarShareDetailScreen(this, point.sessionId)
        }
    }

    private fun onNormalCallClick(point: SharePoint) {
        // International numbers are never dialled. The driver sees a blocking message instead.
        if (point.contactDetail.isInternationalPhone) {
            BeDialogUtils.showSubTitleDialog(
                this,
                supportFragmentManager,
                getString(R.string.international_blocked_message)
            )
        } else {
            callPhoneNumber(point.contactDetail.phoneNo)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeCallback.get()?.invoke()
    }

    companion object {
        /**
         * Passes no extras, because the activity loads its booking from the trip engagement
         * manager itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RouteActivity::class.java))
        }
    }
}
