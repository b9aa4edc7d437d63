/*
 * Holds one file's whole text in memory: load fills text through ContentHelper, and save writes it
 * back. Edits to text reach the file only after save.
 */
package xyz.be.common.storage

import xyz.be.common.utils.Log

open class TextDataStore(
        val filePath: String,
        val fileManager: FileManager
) : DataStore {

  private val contentHelper = ContentHelper(filePath, fileManager)

  var text: String = ""

  override fun load() {
    try {
      // ContentHelper.read catches its own failures and returns an empty string, so a failed read
      // clears text.
      text = contentHelper.read()
    } catch (e: Exception) {
      Log.e("JsonContentStore", "Failed to read $filePath")
    }
  }

  override fun save() {
    contentHelper.write(text)
  }
}
