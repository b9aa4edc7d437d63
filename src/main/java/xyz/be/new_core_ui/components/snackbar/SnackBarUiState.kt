package xyz.be.new_core_ui.components.snackbar

/**
 * UI state of a SnackBar
 *
 * @property category Category of the SnackBar
 * @property type Type of the SnackBar
 * @property gravity Gravity of the SnackBar
 * @property duration Duration of SnackBar
 * @property title Custom Title of this SnackBar
 * @property description Custom Description of this SnackBar
 * @property labelActionButton label of the action button
 */
data class SnackBarUiState(
    val category: SnackBarCategory = SnackBarCategory.TITLE,
    val type: SnackBarType = SnackBarType.GENERAL,
    val gravity: SnackBarGravity = SnackBarGravity.TOP,
    val duration: Long = 2750L,
    val title: String = "",
    val description: String = "",
    val labelActionButton: String = ""
)
