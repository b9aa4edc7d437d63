/*
 * Sends a mark-arrived request through the repository's autosService, copying each constructor
 * value into a MarkArrivedRequest each time execute is called.
 */
package xyz.be.repository

import xyz.be.remote.model.request.MarkArrivedRequest

class ConfirmMarkArrivedAutoCall(
    val forceInvoke: Double, val bookingId: Int, val isReturn: Int,
    val senderAddress: String?, val imagePath: String?, val dropOffIndex: Int,
    val repository: AutosRepositoryImpl
) {
    /**
     * The time field is forceInvoke's default Double text, so 12.0 goes out as "12.0", not "12".
     */
    suspend fun execute() =
        repository.autosService.markArrived(
            MarkArrivedRequest(
                bookingId = bookingId,
                time = forceInvoke.toString(),
                isReturn = isReturn,
                senderAddress = senderAddress,
                imagePath = imagePath,
                dropOffIndex = dropOffIndex
            )
        )
}
