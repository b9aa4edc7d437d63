/*
 * Marks whether an image is a LOCAL resource or REMOTE; AvatarUiState uses it.
 */
package xyz.be.new_core_ui.common

enum class ImageResourceType {
    LOCAL,
    REMOTE
}
