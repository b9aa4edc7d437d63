/*
 * Same shape as LongDetailIconAction: an IconType, a drawable resource id and a URL, defaulting to
 * LOCAL.
 */
package xyz.be.new_core_ui.components.list

import androidx.annotation.DrawableRes
import xyz.be.new_core_ui.common.IconType

data class TitleDescriptionActionIcon(
    val type: IconType = IconType.LOCAL,
    @DrawableRes val resId: Int = 0,
    val url: String = ""
)
