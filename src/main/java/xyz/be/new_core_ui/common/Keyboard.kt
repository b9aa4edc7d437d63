/*
 * The two keyboard visibility states that keyboardAsState reports, starting from Closed.
 */
package xyz.be.new_core_ui.common

enum class Keyboard {
    Opened, Closed
}
