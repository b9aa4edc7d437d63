/*
 * Requests a payment QR code for a customer and amount. A null promoId is passed through
 * unchanged.
 */
package xyz.be.repository

import xyz.be.remote.model.request.bup.QRCodeRequest

class VnpayQrCodeLambda(
    private val customerId: Int,
    private val amount: Double,
    private val promoId: Int?,
    private val repository: AutosRepositoryImpl
) {
    suspend operator fun invoke() =
        repository.autosService.getVNPAYQRCode(QRCodeRequest(customerId, amount, promoId))
}
