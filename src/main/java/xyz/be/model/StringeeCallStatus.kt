/*
 * Names two call states, each paired with a lowercase string value.
 */
package xyz.be.model

enum class StringeeCallStatus(val value: String) {
    STARTED("started"),
    ENDED("ended")
}
