/*
 * Converts a SubMenu into a MenuItem, copying its shared fields and leaving four slots null.
 */
package xyz.be.model

fun SubMenu.convertToMenuItem(): MenuItem {
    return MenuItem(
        this.id,
        this.name,
        this.content,
        null,
        null,
        this.tag,
        this.type,
        this.isNew,
        null,
        null,
        this.count
    )
}
