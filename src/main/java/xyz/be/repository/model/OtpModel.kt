/*
 * Holds one flat record as a Kotlin data class, so equality, hashing, copy and toString are
 * generated over all twenty constructor properties.
 */
package xyz.be.repository.model

/**
 * The first ten properties are read-only, the last ten can be reassigned after construction, and
 * only the final five strings accept null.
 */
data class OtpModel(
    val flag: Int,
    val userId: Int,
    val accessToken: String,
    val phone: String,
    val email: String,
    val name: String,
    val rating: Float,
    val userImage: String,
    val dftVanEnable: Boolean,
    val dftInAppTopUpEnable: Boolean,
    var vehicleType: Int,
    var cityId: Int,
    var vehicleNo: String,
    var driverBlocked: Boolean,
    var driverDeActive: Boolean,
    var driverBlockMsg: String?,
    var cooperativeName: String?,
    var identityNo: String?,
    var dateOfBirth: String?,
    var gender: String?
)
