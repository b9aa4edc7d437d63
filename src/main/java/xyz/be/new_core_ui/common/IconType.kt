/*
 * Two icon sources, LOCAL and REMOTE, kept apart from ImageResourceType.
 */
package xyz.be.new_core_ui.common

enum class IconType {
    LOCAL,
    REMOTE
}
