package xyz.be.model

/**
 * Every field is nullable and defaults to null, so a no-argument instance is valid.
 */
data class AttributesData(
    var attributeName: String? = null,
    var values: String? = null,
    var icon: String? = null,
    var submitKey: String? = null
)
