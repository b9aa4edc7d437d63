/*
 * Maps a JSON response holding a QR code string, its interval and timeout, and fare and toll
 * charge; any absent key leaves its field null.
 */
package xyz.be.remote.model.entity.bup

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class QRCodeEntity(
    @SerializedName("interval")
    val interval: Long?,
    @SerializedName("timeout")
    val timeout: String?,
    @SerializedName("qr_code")
    val qrCode: String?,

    @SerializedName("fare")
    val fare: Double?,
    @SerializedName("toll_charge")
    val tollCharge: Double?
) : BaseEntity()
