/*
 * Holds one user's KYC data; all fields are nullable, and the last four are mutable.
 */
package xyz.be.model

data class KYC (
    val flag: Int?,
    val frontIdCardUrl: String?,
    val faceUrl: String?,
    val userName: String?,
    val totalCOD: String?,
    val totalOrder: String?,
    var avatar: String?,
    var isEmptyImage: Boolean?,
    var noteContent: String?,
    var userImage: String?
)
