/*
 * Callback that receives true when tracking starts and false when it stops.
 */
package xyz.be.common.location

fun interface LocationStatusListener {
    fun onStatusChange(isOn: Boolean)
}
