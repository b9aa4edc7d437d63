/*
 * Variants held in AvatarUiState.avatarDefaultActionType, which defaults to FILL.
 */
package xyz.be.new_core_ui.components.avatar

enum class AvatarDefaultActionType {
    FILL,
    GUEST
}
