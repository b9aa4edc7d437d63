/*
 * JSON store scoped per driver: its file path is prefixed with the driver id, read once at
 * construction.
 */
package xyz.be.driver.platform.storage

import xyz.be.common.storage.FileManager
import xyz.be.common.storage.JsonDataStore
import xyz.be.core.user.AppUserManager

open class AuthJsonContentStore(filePath: String, fileManager: FileManager, userManager: AppUserManager) :
    JsonDataStore("${userManager.getUserInfo().driverId}/${filePath}", fileManager)
