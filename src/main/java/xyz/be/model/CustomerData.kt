package xyz.be.model

/**
 * Only hasTakePhoto can change after construction, and it may hold null.
 */
data class CustomerData(
    val address: String,
    val phoneNo: String,
    val userId: Int,
    val userImage: String,
    val userName: String,
    val userRating: String,
    var hasTakePhoto: Boolean? = false
)
