/*
 * Maps file names onto a beFiles directory under the app's internal files dir, creating that
 * directory on construction.
 */
package xyz.be.driver.platform.storage

import android.content.Context
import java.io.File
import xyz.be.common.storage.FileManager

class BeFileManager(appContext: Context) : FileManager {

    private val beFilesPath: String

    init {
        beFilesPath = "${appContext.filesDir.absolutePath}/beFiles/"
        makeDirs(beFilesPath)
    }

    /**
     * Plain concatenation, so a name containing slashes points into a subdirectory that this
     * method does not create.
     */
    override fun getFile(fileName: String): File {
        return File("$beFilesPath$fileName")
    }

    /**
     * Exceptions are printed and swallowed and delete's result is ignored, so the call returns
     * normally whether or not the file went away.
     */
    override fun removeFile(fileName: String) {
        try {
            getFile(fileName).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun makeDirs(path: String) {
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }
}
