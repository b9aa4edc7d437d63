package xyz.be.model

/**
 * An add-on service of the driver's city; testId names the test the driver passes to enable it.
 */
data class AddOnService(
    val id: Int,
    val testId: Int,
    val cityServiceId: Int,
    val isEnabled: Boolean,
    var isSelected: Boolean,
    val name: String,
    val description: String
)
