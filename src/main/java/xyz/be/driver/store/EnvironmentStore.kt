/*
 * Keeps the persistent device id as a string under the key device_unique_id in a JSON-backed file
 * store.
 */
package xyz.be.driver.store

import xyz.be.common.storage.FileManager
import xyz.be.common.storage.JsonDataStore

class EnvironmentStore(filePath: String, fileManager: FileManager) :
    JsonDataStore(filePath, fileManager) {
    var uniqueID: String
        get() = getString("device_unique_id")
        set(value) {
            setValue("device_unique_id", value)
        }
}
