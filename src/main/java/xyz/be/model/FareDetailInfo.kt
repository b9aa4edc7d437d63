/*
 * Pairs fare line items with point fare entries, which default to empty.
 */
package xyz.be.model

import xyz.be.model.dynamic_service.PointFareInfo

data class FareDetailInfo(
    val paymentDetails: List<FareDetailItems>,
    val pointsFareInfo: List<PointFareInfo> = emptyList(),
)
