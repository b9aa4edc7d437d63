/*
 * Terms item styles; mapping matches them by constant name through valueOf, not by type.
 */
package xyz.be.driver.ui.authentication

enum class TermItemType(val type: String) {
    normal("normal"),
    bold("bold"),
    hyperlink("hyperlink"),
    italic("italic"),
    link("link")
}
