/*
 * Reads and writes the whole text of one file, which FileManager resolves from filePath. Any
 * exception is printed and swallowed, so read then returns an empty string and write simply stops.
 */
package xyz.be.common.storage

import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class ContentHelper(
        val filePath: String,
        val fileManager: FileManager
) {
  fun read(): String {
    return try {
      val file = fileManager.getFile(filePath)
      val stream = FileInputStream(file)
      val reader = InputStreamReader(stream)
      // Both the reader and the underlying stream are closed, even if readText throws.
      stream.use { reader.use { it.readText() } }
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  fun write(content: String) {
    fileManager.run {
      try {
        val file = getFile(filePath)
        // Parent directories are created first so the output stream can create the file under
        // missing folders.
        file.parent?.let {
          makeDirs(it)
        }

        val fos = file.outputStream()
        val out = OutputStreamWriter(fos)
        fos.use { out.use { it.write(content) } }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
