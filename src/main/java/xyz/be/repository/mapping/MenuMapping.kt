/*
 * Turns menu responses into domain menus: group, menu and group-item entities each become lists of
 * MenuItem, and each item carries its mapped SubMenu list. Entries without a name are dropped at
 * both the item and the sub-menu level, while missing ids, counts and content default to 0 or an
 * empty string. Tag and type codes are resolved through MenuTag.find and MenuType.find.
 */
package xyz.be.repository.mapping

import xyz.be.model.GroupMenuItem
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType
import xyz.be.model.SubMenu
import xyz.be.remote.model.entity.GroupItemEntity
import xyz.be.remote.model.entity.GroupMenuEntity
import xyz.be.remote.model.entity.MenuEntity
import xyz.be.remote.model.entity.MenuItemEntity
import xyz.be.remote.model.entity.SubMenuEntity

fun GroupMenuEntity.getListGroupItem(): List<GroupMenuItem>{
    return mutableListOf<GroupMenuItem>().apply {
        // Every entry, including a null one, adds a GroupMenuItem to the outer list; a null entry
        // gets empty children and an empty description. A null menu leaves the result empty.
        this@getListGroupItem.menu?.apply {
            map {
                val listChildItem = it?.mapToDomain() ?: emptyList()
                add(GroupMenuItem(listChildItem, it?.descriptionContent.orEmpty()))
            }
        }

    }
}

fun MenuEntity.mapToDomain():List<MenuItem>{
    this.let {
        return@mapToDomain it.menu?.mapNotNull {menuItemEntity->
            menuItemEntity?.mapToDomain()
        } ?: emptyList()
    }

}
fun MenuItemEntity.mapToDomain(): MenuItem?{
    this.let {
        val name = it.name ?: return null
        val menuType = MenuType.find(it.type)
        val subMenus = it.subMenu?.mapNotNull { subMenuEntity->
            subMenuEntity?.mapToDomain()
        } ?: emptyList()
           return  MenuItem(
            id = it.id ?: 0,
            name = name,
            content = it.content ?: "",
            iconHighlight = it.iconHighlight,
            iconNormal = it.iconNormal,
            tag = MenuTag.find(it.tag),
            type = menuType,
            isNew = it.isNew == 1,
            subMenu = subMenus,
            emptyId = null,
            count = it.count ?: 0
        )
    }
}

fun SubMenuEntity.mapToDomain(): SubMenu?{
    this.let {
        val name = it.name ?: return null
        return SubMenu(
            id = it.id ?: 0,
            name = name,
            content = it.content ?: "",
            tag = MenuTag.find(it.tag),
            type = MenuType.find(it.type),
            isNew = it.isNew == 1,
            count = it.count ?: 0
        )
    }
}

fun GroupItemEntity.mapToDomain(): List<MenuItem>{
    this.let {
        return@mapToDomain it.items?.mapNotNull { it?.mapToDomain() } ?: emptyList()
    }
}
