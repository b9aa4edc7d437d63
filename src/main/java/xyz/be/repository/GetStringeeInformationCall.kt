/*
 * Fetches masking-call details from autosService: execute copies the customer, booking,
 * senderLatitude and scheduleTime values into a MaskingCallRequest.
 */
package xyz.be.repository

import xyz.be.remote.model.request.MaskingCallRequest

class GetStringeeInformationCall(val customerId: Int, val bookingId: Int, val senderLatitude: Int, val scheduleTime: Int, val repository: AutosRepositoryImpl){
    /**
     * customerTravelDistance is always sent as true; no constructor value can change it.
     */
    suspend fun execute() =
        repository.autosService.getStringeeInformation(
            MaskingCallRequest(
                customerId = customerId,
                bookingId = bookingId,
                customerTravelDistance = true,
                senderLatitude = senderLatitude,
                scheduleTime = scheduleTime
            )
        )
}
