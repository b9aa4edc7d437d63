/*
 * Holds a caller's id, name, avatar and driver flag, and exports them as a string-keyed map.
 */
package xyz.be.common.flutter.model

class CallMaker(
    val id: Int,
    val name: String,
    val avatar: String,
    val isDriver: Boolean,
) {
    /**
     * Three keys match the property names; isDriver is written under "is_driver".
     */
    fun toHashMap(): HashMap<String, out Any> {
        return hashMapOf(
            "id" to id,
            "name" to name,
            "avatar" to avatar,
            "is_driver" to isDriver
        )
    }
}
