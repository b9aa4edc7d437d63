/*
 * Five button sizes, from TINY up to BIG, in that order.
 */
package xyz.be.new_core_ui.components.button

enum class ButtonSize {
    TINY,
    SMALL,
    MEDIUM,
    LARGE,
    BIG
}
