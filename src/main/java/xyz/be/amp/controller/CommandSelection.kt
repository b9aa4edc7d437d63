/*
 * Numbers fourteen command states from 0 to 13, and fromInt turns a raw code back into the
 * matching constant's name as text.
 */
package xyz.be.amp.controller

enum class CommandSelection(val value: Int) {
    /**
     * Each value must stay unique, because fromInt returns the first branch whose value matches.
     */
    CMD_ON(0), CMD_OFF(1), CMD_FREE(2), CMD_DISPATCH(3), CMD_ACCEPT_TRIP(4), CMD_NOT_ACCEPT(5) , CMD_REJECT(6)
    , CMD_DRIVER_CANCEL(7), CMD_CUSTOMER_CANCEL(8), CMD_ARRIVED(9), CMD_START_TRIP(10), CMD_END_TRIP(11), CMD_AFTER_END_TRIP(12), CMD_FARE(13);

    companion object {
        /**
         * Compares the code against each constant's value and returns a String, not the enum
         * constant. For example, 9 gives "CMD_ARRIVED", while -1 or 14 gives "UNDEFINED". The
         * names are written out by hand, so renaming a constant leaves its returned text
         * unchanged.
         */
        fun fromInt(status: Int): String {
            return when (status) {
                CMD_ON.value -> "CMD_ON"
                CMD_OFF.value -> "CMD_OFF"
                CMD_FREE.value -> "CMD_FREE"
                CMD_DISPATCH.value -> "CMD_DISPATCH"
                CMD_ACCEPT_TRIP.value -> "CMD_ACCEPT_TRIP"
                CMD_NOT_ACCEPT.value -> "CMD_NOT_ACCEPT"
                CMD_REJECT.value -> "CMD_REJECT"
                CMD_DRIVER_CANCEL.value -> "CMD_DRIVER_CANCEL"
                CMD_CUSTOMER_CANCEL.value -> "CMD_CUSTOMER_CANCEL"
                CMD_ARRIVED.value -> "CMD_ARRIVED"
                CMD_START_TRIP.value -> "CMD_START_TRIP"
                CMD_END_TRIP.value -> "CMD_END_TRIP"
                CMD_AFTER_END_TRIP.value -> "CMD_AFTER_END_TRIP"
                CMD_FARE.value -> "CMD_FARE"
                else -> "UNDEFINED"
            }
        }
    }
}
