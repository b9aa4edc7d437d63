package xyz.be.model

/**
 * Both fields are nullable, and a null field prints as "null" in toString.
 */
data class Rider(
    val name: String?,
    val phoneNo: String?
) {
    override fun toString(): String {
        return  "Rider(name=$name, phoneNo=$phoneNo)"
    }
}
