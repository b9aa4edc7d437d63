/*
 * Pairs an IconType with a drawable resource id and URL; defaults to LOCAL.
 */
package xyz.be.new_core_ui.components.list

import androidx.annotation.DrawableRes
import xyz.be.new_core_ui.common.IconType

data class LongDetailIconAction(
    val type: IconType = IconType.LOCAL,
    @DrawableRes val resId: Int = 0,
    val url: String = ""
)
