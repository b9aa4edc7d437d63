/*
 * Pairs the auto-accept flag with a separate enable flag as one immutable value.
 */
package xyz.be.driver.ui.power

data class AutoAcceptState(
    val isAutoAccept: Boolean,
    val isEnable: Boolean,
)
