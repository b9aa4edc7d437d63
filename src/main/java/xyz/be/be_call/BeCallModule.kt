/*
 * Call kinds, each carrying a string form; for example, CALL_TRIP exposes "call_trip" as value.
 */
package xyz.be.be_call

enum class BeCallModule(val value: String) {
    CALL_TRIP("call_trip"),
    CALL_CENTER("call_center"),
}
