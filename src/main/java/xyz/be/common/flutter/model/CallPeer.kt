/*
 * Holds a call participant's details; unlike CallMaker, the id is a String and a phone number is
 * included.
 */
package xyz.be.common.flutter.model

class CallPeer(
    val id: String,
    val name: String,
    val phone: String,
    val avatar: String,
    val isDriver: Boolean
) {
    /**
     * The keys mirror the properties, except that isDriver becomes "is_driver".
     */
    fun toHasMap(): HashMap<String, out Any> {
        return hashMapOf(
            "id" to id,
            "name" to name,
            "phone" to phone,
            "avatar" to avatar,
            "is_driver" to isDriver,
        )
    }
}
