/*
 * Maps three inbox label names to fixed Int codes, read through value.
 */
package xyz.be.model

enum class InboxLabel(val value: Int) {
    TOTAL(7),
    IMPORTANT(2),
    WARNING(4)
}
