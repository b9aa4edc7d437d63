package xyz.be.model

/**
 * Data-class equality compares all five fields, including fare and tollCharge.
 */
data class QRCodeInformation(
    val interval: Long,
    val timeout: String,
    val qrCode: String,
    val fare : Double,
    val tollCharge: Double
) : BaseData()
