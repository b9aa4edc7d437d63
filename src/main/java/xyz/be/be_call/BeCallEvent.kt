/*
 * Event name strings exchanged between call components as broadcast extras.
 */
package xyz.be.be_call

internal object BeCallEvent {
    const val ON_END_CALL = "onEndCall"
}
