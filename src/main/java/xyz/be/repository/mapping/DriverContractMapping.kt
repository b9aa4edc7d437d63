/*
 * Maps a contract list response to DriverContract models, handing the list's contract count to
 * every item.
 */
package xyz.be.repository.mapping

import xyz.be.model.ContractStatus
import xyz.be.model.DriverContract
import xyz.be.model.Instruction
import xyz.be.remote.model.entity.contract.ItemContractResponse
import xyz.be.remote.model.entity.contract.ListContractResponse

fun ListContractResponse.mapToDomain(): List<DriverContract> {
    // Items without an id are dropped. A missing noContract gives every item a count of 0.
    return contracts?.mapNotNull { it.mapToDomain(noContract ?: 0) } ?: emptyList()
}

fun ItemContractResponse.mapToDomain(contractCount: Int): DriverContract? {
    // The signed flags are true only when exactly true. driverSignedAt becomes 0 when it is absent
    // or not numeric. The instruction page defaults to 1 and its ratios to 0.
    return DriverContract(
        id ?: return null,
        type ?: "",
        contractType ?: "",
        status ?: "",
        ContractStatus.find(companySigned == true, driverSigned == true),
        backgroundColor ?: "",
        textColor ?: "",
        webView?.url ?: "",
        webView?.cookieName ?: "",
        webView?.cookieValue ?: "",
        contractCount,
        driverSigned == true,
        companySigned == true,
        driverSignedAt?.toLongOrNull() ?: 0,
        header == true,
        instruction?.let { Instruction(it.page ?: 1, it.widthRatio ?: 0f, it.heightRatio ?: 0f, it.xRatio ?: 0f, it.yRatio ?: 0f) }
    )
}
