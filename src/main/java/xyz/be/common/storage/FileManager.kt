/*
 * Abstracts file lookup, directory creation and file removal by name.
 */
package xyz.be.common.storage

import java.io.File

interface FileManager {

  fun getFile(fileName: String): File

  fun makeDirs(path: String)

  fun removeFile(fileName: String)
}
