/*
 * Variants held in AvatarUiState.avatarPartnerType, which defaults to FILL.
 */
package xyz.be.new_core_ui.components.avatar

enum class AvatarPartnerType {
    FILL,
    DEFAULT_PARTNER,
    DEFAULT_SHOP
}
