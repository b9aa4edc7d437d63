/*
 * Requests a VNPay QR code for an engagement and tollChange amount from the autos repository.
 * orderId defaults to null when the caller gives none.
 */
package xyz.be.domain.usecase

import xyz.be.model.QRCodeInformation
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetVNPayQRUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(
        engagementId: Int,
        tollChange: Double,
        orderId: Int? = null
    ): Result<QRCodeInformation> {
        return autosRepository.getVNPAYQRCode(
            engagementId,
            tollChange,
            orderId
        )
    }
}
