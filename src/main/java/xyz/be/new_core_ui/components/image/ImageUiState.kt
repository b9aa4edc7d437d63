/*
 * Holds the settings for one image: its type, width mode and dp width, and whether it loads from
 * imageUrl or from imageResId.
 */
package xyz.be.new_core_ui.components.image

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.common.ImageResourceType

data class ImageUiState(
    val type: ImageType = ImageType.RATIO_1_1,
    val widthType: ImageWidthType = ImageWidthType.FIX,
    val width: Dp = 0.dp,
    val resourceType: ImageResourceType = ImageResourceType.REMOTE,
    val imageUrl: String = "",
    val imageResId: Int = 0,
)
