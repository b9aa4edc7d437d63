/*
 * Input for BeInformMessage: by default the banner is untitled and GENERAL, and title is not shown
 * under NO_TITLE.
 */
package xyz.be.new_core_ui.components.inform_message

data class InformMessageUiState(
    val informTitleType: InformTitleType = InformTitleType.NO_TITLE,
    val informCategory: InformCategory = InformCategory.GENERAL,
    val title: String = "",
    val message: String = "",
)
