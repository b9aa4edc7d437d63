/*
 * Two balance alert flags, both false unless set at construction.
 */
package xyz.be.model

data class BalanceStatus(
    val alertMinAdditionalBalance: Boolean = false,
    val alertMinBalance: Boolean = false
)
