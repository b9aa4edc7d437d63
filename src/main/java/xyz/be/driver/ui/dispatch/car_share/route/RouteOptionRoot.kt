/*
 * Maps a CustomerInformation onto RouteUI's arguments: its share points, engagement id as route
 * id, and the route's total distance and ride time. The ride time in minutes becomes display text
 * through getDateTimeFromMinutes with the current context, and every action callback passes
 * through unchanged.
 */
package xyz.be.driver.ui.dispatch.car_share.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import xyz.be.common.extension.getDateTimeFromMinutes
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.model.CustomerInformation
import xyz.be.model.dynamic_service.SharePoint

/**
 * The route screen of a started unified-pool trip: its share points with the route's totals.
 */
@Composable
fun routeOptionRoot(
    displayDistance: DisplayDistanceFormatter,
    bookingData: CustomerInformation,
    userConfig: UserConfig,
    appTracker: AppTracker,
    onDismiss: () -> Unit,
    onItemClick: (SharePoint) -> Unit,
    onChatClick: (SharePoint) -> Unit,
    onFreeCallClick: (SharePoint) -> Unit,
    onNormalCallClick: (SharePoint) -> Unit,
    onChooseDeliveryPointClick: (SharePoint) -> Unit,
) {
    // routeDetails may be null; the distance then goes to RouteUI as null and the ride time as 0
    // minutes.
    val routeDetails = bookingData.routeDetails
    // The minutes are a Double cut down by toLong, so 12.9 minutes shows as 12.
    RouteUI(
        listPoint = bookingData.listSharePoint,
        routeId = bookingData.engagementId,
        totalDistance = routeDetails?.totalRideDistance,
        totalRideTime = getDateTimeFromMinutes(LocalContext.current, (routeDetails?.totalRideTime ?: 0.0).toLong()),
        distanceFormatter = displayDistance,
        onBackClick = onDismiss,
        onItemClick = onItemClick,
        onNormalCallClick = onNormalCallClick,
        onFreeCallClick = onFreeCallClick,
        onChatClick = onChatClick,
        onChooseDeliveryPointClick = onChooseDeliveryPointClick,
    )
}
