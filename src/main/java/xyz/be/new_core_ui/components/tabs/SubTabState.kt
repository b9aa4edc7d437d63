/*
 * The states BeSubTab maps to colors. DISABLE also turns clicking off.
 */
package xyz.be.new_core_ui.components.tabs

enum class SubTabState {
    ACTIVE,
    INACTIVE,
    DISABLE
}
