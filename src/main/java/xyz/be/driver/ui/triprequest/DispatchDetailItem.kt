/*
 * Renders one lazy-list item for a ride request by passing the ride's current value to VehicleType
 * and then to DispatchDetail, along with the formatter and three flags.
 */
package xyz.be.driver.ui.triprequest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.model.RequestRideInfo

@Composable
internal fun LazyItemScope.DispatchDetailItem(
    formatter: DisplayDistanceFormatter,
    isShared: Boolean,
    isCancellable: Boolean,
    isEditable: Boolean,
    rideState: State<RequestRideInfo>,
) {
    // Reading rideState.value here makes the item recompose whenever the state changes.
    VehicleType(rideState.value)
    DispatchDetail(
        rideState.value,
        formatter,
        isShared,
        isCancellable,
        isEditable,
    )
}
