/*
 * Carries a flag code, a message text and an enabled switch.
 */
package xyz.be.model

data class AutoAcceptModel(
    val flag: Int,
    val message: String,
    val enable: Boolean
)
