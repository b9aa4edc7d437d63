/*
 * Immutable description of one avatar: its category, a type for each category, and where its image
 * and badge come from.
 */
package xyz.be.new_core_ui.components.avatar

import xyz.be.new_core_ui.common.ImageResourceType

/**
 * By default the source is REMOTE with an empty URL; ids of 0 make getPainterResource return a
 * transparent painter.
 */
data class AvatarUiState (
    val category: AvatarCategory = AvatarCategory.DEFAULT_ACTION,
    val avatarDefaultActionType: AvatarDefaultActionType = AvatarDefaultActionType.FILL,
    val avatarPartnerType: AvatarPartnerType = AvatarPartnerType.FILL,
    val avatarSpecialType: AvatarSpecialType = AvatarSpecialType.IMAGE_LEVEL,
    val avatarResType: ImageResourceType = ImageResourceType.REMOTE,
    val avatarResId: Int = 0,
    val avatarUrl: String = "",
    val imageLeveResId: Int = 0,
    val imageBadgeLabel: String = ""
)
