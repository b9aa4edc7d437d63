/*
 * Downloads a URL's body and streams it into a local file, wrapping the outcome in the result
 * resolver. Both public methods call the service synchronously through the handler and pass the
 * body to one shared writer, which returns 100 or -1.
 */
package xyz.be.repository

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import xyz.be.common.utils.Log
import xyz.be.remote.utils.AmpService
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

/**
 * Repository which proxies to [AmpService] and use [ApiServiceHandler] to listen
 * response from backend.
 */
class AmpRepositoryImpl(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val ampService: AmpService
) : AmpRepository {

    override fun downloadFire(savePath: String, url: String): Result<Int> {
        return resultResolver.resolve {
            // A null body from the handler throws here instead of reaching the writer.
            saveStreamToFile(apiServiceHandler.callSync { FireDownloadCall(this, url)() }!!, savePath)
        }
    }

    override fun downloadImage(savePath: String, url: String): Result<Int> {
        return resultResolver.resolve {
            saveStreamToFile(apiServiceHandler.callSync { ImageDownloadCall(this, url)() }!!, savePath)
        }
    }

    /** Writes the body to [savePath]; returns 100 on success and -1 on failure. */
    private fun saveStreamToFile(response: ResponseBody, savePath: String): Int {
        // File path
        val file = File(savePath)

        var input: InputStream? = null
        var output: OutputStream? = null
        return try {
            val data = ByteArray(4096)
            // File size
            val fileSize = response.contentLength()
            var total: Long = 0
            var count: Int
            input = response.byteStream()
            output = FileOutputStream(file)
            // Copies at most 4096 bytes per read until read returns -1, so a 10,000-byte body can
            // arrive as 4096, 4096 and 1808 bytes.
            while (input.read(data).also { count = it } != -1) {
                output.write(data, 0, count)
                total += count.toLong()
                Log.e("ABC", "percent ${100.0 * total / fileSize}")
                output.flush()
            }
            100
        } catch (e: Exception) {
            // Any exception, including a failure to open the file, yields -1 and leaves whatever
            // was already written in the file.
            e.printStackTrace()
            -1
        } finally {
            // Streams opened before a failure are still closed; streams that are still null were
            // never opened.
            input?.close()
            output?.close()
        }
    }
}
