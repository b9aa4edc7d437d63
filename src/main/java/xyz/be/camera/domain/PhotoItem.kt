/*
 * Wraps one photo's optional file, which defaults to null and can be replaced later.
 */
package xyz.be.camera.domain

import java.io.File

data class PhotoItem(
    var file:File? = null
)
