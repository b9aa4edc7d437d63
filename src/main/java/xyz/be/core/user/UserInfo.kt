/*
 * Holds the driver's profile, vehicle and QR details as returned by the user manager; only the
 * identity number and date of birth can be reassigned after construction.
 */
package xyz.be.core.user

import xyz.be.model.VehicleType

class UserInfo (
        val driverId: Int,
        val driverName: String,
        val driverPhone: String,
        val driverImage: String,
        val driverProImage: String,
        var driverIdentityNo: String,
        var driverDateOfBirth: String,
        val driverRating: Float,
        val isProDriver: Boolean,
        val cityId: Int,
        val cakeQRCode: String,
        val cakeQRPhone: String,
        val cakeQRName: String,
        val cooperativeName: String,
        val vehicleNo: String,
        val vehicleType: VehicleType
)
