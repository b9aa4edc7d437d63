/*
 * Groups five string constants naming sound types, usable where compile-time constants are
 * required.
 */
package xyz.be.driver.flutter

object SoundType {

    const val WAITING = "waiting"
    const val CONNECTING = "connecting"
    const val ENDING = "ending"
    const val WELCOME = "welcome"
    const val WELCOME_CONNECTING = "welcome_connecting"
}
