/*
 * Four badge size steps, declared from largest to smallest.
 */
package xyz.be.new_core_ui.components.badge

enum class BadgeSize {
    BIG,
    MEDIUM,
    SMALL,
    TINY
}
