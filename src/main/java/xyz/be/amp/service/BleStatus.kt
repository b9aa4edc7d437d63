/*
 * Defines connection and command states, each with a fixed integer code, and maps a raw integer
 * code back to the matching state's name as a string.
 */
package xyz.be.amp.service

enum class BleStatus(val value: Int) {
    STATE_NONE(0),
    STATE_DISCONNECTED(1),
    STATE_SCANNING(2),
    STATE_CONNECTING(3),
    STATE_CONNECTED(4),
    STATE_ALREADY(5),
    STATE_FAILED(6),
    STATE_COMMAND_COMPLETED(7),
    STATE_COMMAND_FAILED(8);

    companion object {
        /**
         * Returns the constant's name as text, not the enum itself, so 4 gives "STATE_CONNECTED";
         * any code outside 0 to 8, such as -1 or 9, gives "UNDEFINED".
         */
        fun fromInt(status: Int): String {
            return when (status) {
                STATE_NONE.value -> "STATE_NONE"
                STATE_DISCONNECTED.value -> "STATE_DISCONNECTED"
                STATE_SCANNING.value -> "STATE_SCANNING"
                STATE_CONNECTING.value -> "STATE_CONNECTING"
                STATE_CONNECTED.value -> "STATE_CONNECTED"
                STATE_ALREADY.value -> "STATE_ALREADY"
                STATE_FAILED.value -> "STATE_FAILED"
                STATE_COMMAND_COMPLETED.value -> "STATE_COMMAND_COMPLETED"
                STATE_COMMAND_FAILED.value -> "STATE_COMMAND_FAILED"
                else -> "UNDEFINED"
            }
        }
    }
}
