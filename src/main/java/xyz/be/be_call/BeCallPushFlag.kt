/*
 * Maps the push flags for starting and ending a call to their string codes.
 */
package xyz.be.be_call

enum class BeCallPushFlag(val value: String) {
    INIT_CALL("414"), END_CALL("415")
}
