/*
 * Receives true when location providers become enabled, false when disabled.
 */
package xyz.be.driver.location

interface LocationStatusListener {
    fun onStatusChange(isOn: Boolean)
}
