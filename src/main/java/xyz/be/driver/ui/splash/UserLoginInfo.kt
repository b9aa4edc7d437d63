/*
 * Pairs the login response with its slide menu items for one delivery.
 */
package xyz.be.driver.ui.splash

import xyz.be.model.MenuItem
import xyz.be.remote.model.entity.login.LoginEntity

class UserLoginInfo(
    val loginInfo: LoginEntity,
    val menuItems: List<MenuItem>,
)
