/*
 * Variants held in AvatarUiState.avatarSpecialType, which defaults to IMAGE_LEVEL.
 */
package xyz.be.new_core_ui.components.avatar

enum class AvatarSpecialType {
    IMAGE_LEVEL,
    IMAGE_BADGE
}
