package xyz.be.common.storage

import org.json.JSONObject

/**
 * A JSON object kept in a file. load reads it (an empty or broken file gives an empty object);
 * every setValue writes the file at once.
 */
open class JsonDataStore(
        filePath: String,
        fileManager: FileManager
) : TextDataStore(filePath, fileManager) {

  private var json = JSONObject()

  override fun load() {
    super.load()
    json = try {
      if (text.isEmpty()) JSONObject() else JSONObject(text)
    } catch (e: Exception) {
      JSONObject()
    }
  }

  /**
   * An unset key reads as an empty string.
   */
  fun getString(key: String): String = json.optString(key, "")

  fun setValue(key: String, value: Any?) {
    json.put(key, value)
    text = json.toString()
    save()
  }
}
