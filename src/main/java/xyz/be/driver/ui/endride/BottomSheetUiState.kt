package xyz.be.driver.ui.endride

/**
 * Data class representing the state of the bottom sheet UI
 */
data class BottomSheetUiState(
    val type: BottomSheetType = BottomSheetType.DEFAULT,
    val title: String = "",
    val primaryButtonLabel: String = "",
    val secondaryButtonLabel: String = ""
)
