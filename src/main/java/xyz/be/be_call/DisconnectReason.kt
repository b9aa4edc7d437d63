/*
 * String constants for why a call disconnected; only the timeout value differs from its property
 * name.
 */
package xyz.be.be_call

object DisconnectReason {
   const val connectTimedOut = "timedOut"
   const val notiPushEndCall = "notiPushEndCall"
   const val userPressesEndCall = "userPressesEndCall"
   const val nativeForceEndCall = "nativeForceEndCall"
}
