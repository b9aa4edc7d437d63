/*
 * Holds a QR code with its fare, toll charge, interval and timeout, made Parcelable through
 * @Parcelize.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QRCodeInformation(
    val interval: Long,
    val timeout: String,
    val qrCode: String,
    val fare : Double,
    val tollCharge: Double
) : BaseData(), Parcelable
