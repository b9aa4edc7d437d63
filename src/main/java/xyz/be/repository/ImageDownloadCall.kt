/*
 * Makes the same call as FireDownloadCall, fetching the file with fileId through ampService.
 */
package xyz.be.repository

class ImageDownloadCall(
    private val repository: AmpRepositoryImpl,
    private val fileId: String
) {
    suspend operator fun invoke() = repository.ampService.downloadFile(fileId)
}
