/*
 * String keys for call sound types; as const values they are inlined at compile time.
 */
package xyz.be.be_call

object SoundType {
    const val WELCOME = "welcome"
    const val WAITING = "waiting"
    const val ENDING = "ending"
    const val ENDCALL = "endcall"
    const val CONNECTING = "connecting"
    const val OUTGOING = "outgoing"
}
