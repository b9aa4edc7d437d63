/*
 * Describes a bottom sheet: its type, toolbar kind, title, two button labels and whether
 * collapsing is skipped.
 */
package xyz.be.new_core_ui.components.bottom_sheet

data class BottomSheetUiState(
    val type: BottomSheetType = BottomSheetType.DEFAULT,
    val toolBarType: BottomSheetToolBarType = BottomSheetToolBarType.NORMAL,
    val title: String = "",
    val primaryButtonLabel: String = "",
    val secondaryButtonLabel: String = "",
    val skipCollapse: Boolean = false,
) {
    /**
     * True only for the NAVIGATION toolbar type.
     */
    val hasNavIcon: Boolean get() = toolBarType == BottomSheetToolBarType.NAVIGATION
}
