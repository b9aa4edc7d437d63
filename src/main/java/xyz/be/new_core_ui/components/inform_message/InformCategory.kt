/*
 * Five message kinds; categoryColor maps each one to a banner background.
 */
package xyz.be.new_core_ui.components.inform_message

enum class InformCategory {
    INFO, SUCCESS, WARNING, ERROR, GENERAL
}
