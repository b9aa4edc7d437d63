/*
 * Maps a QR code entity to domain information.
 */
package xyz.be.repository.mapping

import xyz.be.model.QRCodeInformation
import xyz.be.remote.model.entity.bup.QRCodeEntity

/**
 * Transform [xyz.be.remote.model.entity.bup.QRCodeEntity] object to [QRCodeInformation]
 */
fun QRCodeEntity.mapToDomain(): QRCodeInformation {
    // A null number becomes 0 or 0.0 and a null string becomes empty, so every argument passed in
    // is non-null.
    return QRCodeInformation(
        interval ?: 0,
        timeout.orEmpty(),
        qrCode.orEmpty(),
        fare ?: 0.0,
        tollCharge ?: 0.0,
    )
}
