package xyz.be.common.storage

import org.json.JSONObject
import xyz.be.common.utils.Log

/**
 * A JSON object kept in one file: load reads it, each setValue writes the whole file back.
 */
open class JsonDataStore(
        val filePath: String,
        val fileManager: FileManager
) : DataStore {

  private val contentHelper = ContentHelper(filePath, fileManager)

  private var json = JSONObject()

  override fun load() {
    try {
      json = contentHelper.read().takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject()
    } catch (e: Exception) {
      Log.e("JsonContentStore", "Failed to read $filePath")
    }
  }

  override fun save() {
    contentHelper.write(json.toString())
  }

  fun getString(key: String): String = json.optString(key, "")

  fun setValue(key: String, value: Any?) {
    json.put(key, value)
    save()
  }
}
