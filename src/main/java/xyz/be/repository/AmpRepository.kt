/*
 * Contract for saving content downloaded from a URL to a local file path.
 */
package xyz.be.repository

import xyz.be.utils.Result

interface AmpRepository {
    fun downloadFire(savePath: String, url: String): Result<Int>
    fun downloadImage(savePath: String, url: String): Result<Int>
}
