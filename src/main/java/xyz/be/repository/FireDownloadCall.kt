/*
 * Downloads the file with fileId through the repository's ampService and returns the result.
 */
package xyz.be.repository

class FireDownloadCall(
    private val repository: AmpRepositoryImpl,
    private val fileId: String
) {

    suspend operator fun invoke() = repository.ampService.downloadFile(fileId)
}
