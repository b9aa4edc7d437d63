package xyz.be.driver.ui.endride

/**
 * Represents the different types of bottom sheet content that can be displayed
 */
enum class BottomSheetType {
    /**
     * DEFAULT is the type a new BottomSheetUiState starts with.
     */
    DEFAULT,

    ACTION,

    TWO_ACTION_HORIZONTAL,

    TWO_ACTION_VERTICAL
}
