/*
 * Mutable user record set after construction: the id and balance start at zero, text fields at
 * null.
 */
package xyz.be.common.flutter.model

class CustomerInfoUserData {
    var userId: Int = 0
    var userName: String? = null
    var address: String? = null
    var phoneNo: String? = null
    var userImage: String? = null
    var userRating: String? = null
    var jugnooBalance = 0.0
}
