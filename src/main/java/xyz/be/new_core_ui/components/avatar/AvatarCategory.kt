/*
 * Top-level avatar kind; AvatarUiState defaults it to DEFAULT_ACTION.
 */
package xyz.be.new_core_ui.components.avatar

enum class AvatarCategory {
    DEFAULT_ACTION,
    PARTNER,
    SPECIAL
}
