/*
 * Callback from SwitchToCashDialog's OK button.
 */
package xyz.be.driver.ui.endride

interface SwitchToCashListener {
    fun onConfirmChangeToCash()
}
