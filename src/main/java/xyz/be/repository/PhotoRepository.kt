/*
 * Declares photo operations: getting an external token pair and uploading files to get back their
 * URLs.
 */
package xyz.be.repository

import java.io.File

import xyz.be.utils.Result

interface PhotoRepository {
    fun retrieveExternalToken(): Result<Pair<String, String>>
    fun uploadPhoto(token: String, service: String, files: List<File>): Result<List<String>>
}
