/*
 * Maps tip response entities to TipInformation, whose list holds the customer tips that survive
 * mapping.
 */
package xyz.be.repository.mapping

import xyz.be.model.TipCustomerInformation
import xyz.be.model.TipInformation
import xyz.be.remote.model.entity.TipCustomerInformationEntity
import xyz.be.remote.model.entity.TipInformationEntity

fun TipCustomerInformationEntity.mapToDomain(): TipCustomerInformation? {
    // A missing customerName makes the whole entry null, which mappingTipModel drops; message and
    // amount default to empty and 0.0.
    return TipCustomerInformation(
        tipMessage = tipMessage.orEmpty(),
        customerName = customerName ?: return null,
        tipAmount = tipAmount ?: 0.0
    )
}

fun TipInformationEntity.mappingTipModel(): TipInformation {
    // A null engagementId gives 0.
    return TipInformation(
        engagementId = engagementId?:0,
        earningUrl = link.toString(),
        message = message.toString(),
        noti = noti.toString(),
        title = title.toString(),
        isIntrip = isIntrip?: false,
        list = tipsDetails?.mapNotNull { it?.mapToDomain() } ?: emptyList(),
    )
}
