package xyz.be.model

/**
 * One group of add-on services the driver can switch on, as the driver profile lists them.
 */
data class AddOnServiceGroup(
    val group: Int,
    val title: String,
    val items: List<AddOnService>
)
