/*
 * Lists the two width modes, FIX and FLEX, for ImageUiState.widthType.
 */
package xyz.be.new_core_ui.components.image

enum class ImageWidthType {
    FIX, FLEX;
}
