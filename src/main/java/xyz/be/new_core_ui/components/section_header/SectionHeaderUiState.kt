/*
 * Holds a section header's category, layout, size, texts and icon in one immutable data class; the
 * defaults give a medium DEFAULT section title.
 */
package xyz.be.new_core_ui.components.section_header

import xyz.be.new_core_ui.common.IconType

data class SectionHeaderUiState(
    val category: SectionHeaderCategory = SectionHeaderCategory.SECTION_TITLE,
    val type: SectionHeaderType = SectionHeaderType.DEFAULT,
    val size: SectionHeaderSize = SectionHeaderSize.MEDIUM,

    val title: String = "",
    val description: String = "",
    val actionLinkTitle: String = "",
    val actionLinkUrl: String = "",

    val iconType: IconType = IconType.LOCAL,
    val iconRes: Int = 0,
    val iconUrl: String = "",
)
