/*
 * Non-null terms item, built by mapToData from TermItemEntity with empty-string defaults.
 */
package xyz.be.driver.ui.authentication

data class TermItemModel(
    val text: String,
    val link: String,
    val style: TermItemType
)
