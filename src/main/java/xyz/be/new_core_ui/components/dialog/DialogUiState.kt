/*
 * Describes one dialog: its layout category, type and content kind, texts and button labels, an
 * icon with tint and background colors, and an image given by local resource or URL. Defaults are
 * a cancelable text dialog with title and action, with icon colors taken from the shared color
 * tokens.
 */
package xyz.be.new_core_ui.components.dialog

import androidx.compose.ui.graphics.Color
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.ImageResourceType
import xyz.be.new_core_ui.foundation.color.BeColorUsage

data class DialogUiState(
    val category: DialogCategory = DialogCategory.TEXT,
    val type: DialogType = DialogType.TITLE_ACTION,
    val contentType: DialogContentType = DialogContentType.SUB_TITLE,
    val title: String = "",
    val subtitle: String = "",
    val primaryButtonLabel: String = "",
    val secondaryButtonLabel: String = "",
    val iconType: IconType = IconType.LOCAL,
    val iconRes: Int = 0,
    val iconTint: Color = BeColorUsage.iconDefault,
    val iconBackground: Color = BeColorUsage.surfaceSecondaryDefault,
    val imageResourceType: ImageResourceType = ImageResourceType.LOCAL,
    val imageRes: Int = 0,
    val imageUrl: String = "",
    val isCancelable: Boolean = true,
)
