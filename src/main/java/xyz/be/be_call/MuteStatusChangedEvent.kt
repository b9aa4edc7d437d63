/*
 * Event carrying the new mute state in isMute, which is true when muted.
 */
package xyz.be.be_call

class MuteStatusChangedEvent(val isMute: Boolean) : BeCallPlatformEvent()
