/*
 * Maps menu type strings to constants, and find returns NORMAL for null or unmatched strings.
 */
package xyz.be.model

enum class MenuType(val type: String) {
    NORMAL("normal"),
    MARKDOWN("markdown"),
    URL("url"),
    HTML("html"),
    DEEP_LINK("deep_link"),
    DEEP_LINK_OTHER_APP("other_app_deep_link"),
    SUB_MENU("sub_menu");

    companion object {
        fun find(type: String?) = values().find { it.type == type } ?: NORMAL
    }
}
