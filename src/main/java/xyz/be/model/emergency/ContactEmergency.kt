/*
 * Emergency contact record; name, phoneNo, requestedOn and verificationStatus stay mutable, other
 * fields fixed.
 */
package xyz.be.model.emergency

data class ContactEmergency(
    val id: Int,
    var name: String,
    var phoneNo: String,
    val userId: Int,
    val countryCode: String,
    val email: String,
    var requestedOn: String,
    var verificationStatus: Int
)
