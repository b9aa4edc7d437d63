/*
 * Lists, downloads and signs driver contracts. The list call follows the callSync, mapToDomain and
 * resolve nesting and returns a Result. Download and signature instead use runCatching, so any
 * exception turns into a plain false.
 */
package xyz.be.repository

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import xyz.be.model.DriverContract
import xyz.be.remote.ContractService
import xyz.be.remote.model.request.contract.SignContractRequest
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class ContractRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val contractService: ContractService
) : ContractRepository {
    override fun getListContract(shouldShowLoading: Boolean): Result<List<DriverContract>> {
        return resultResolver.resolve {
            apiServiceHandler.callSync { ListContractCall(this)() }.mapToDomain()
        }
    }

    override fun downloadContract(contract: DriverContract, outputFile: File): Boolean = runCatching {
        // The cookie is sent as a single name=value string; for example, cookieName sid and
        // cookieValue abc give sid=abc. Both use blocks close their streams even if the copy
        // throws.
        apiServiceHandler.callSync { contractService.downloadContract(contract.contractUrl, "${contract.cookieName}=${contract.cookieValue}") }
            .byteStream().use { input -> outputFile.outputStream().use { input.copyTo(it) } }
    }.isSuccess

    override fun submitSignature(context: Context, bitmap: Bitmap): Boolean = runCatching {
        // PNG is lossless, so Bitmap.compress ignores the quality of 100. The bytes are then
        // Base64 encoded with NO_WRAP, so no line breaks enter the request.
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // A null or false success flag counts as failure, the same as an exception.
        apiServiceHandler.callSync { contractService.signContract(SignContractRequest(null, Base64.encodeToString(png, Base64.NO_WRAP))) }.success == true
    }.getOrDefault(false)
}
