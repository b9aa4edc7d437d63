/*
 * A run opens one instrumented connection, sends the body, reads the answer only on status 200 and
 * reports the outcome to the optional callback; a null callback means the result is only logged.
 */
package unnamed

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import xyz.be.be_call.BeCallAPICallback
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts params as JSON to apiUrl and hands the answer to callback: the call-API job of
 * DispatchRunnable.2.kt, whose other jobs need ExoPlayer internals. This is blocking network I/O,
 * so it must run off the main thread.
 */
class BeCallPostRunnable(
    private val apiUrl: String,
    private val params: String,
    private val callback: BeCallAPICallback<String>?,
) : Runnable {
    override fun run() {
        var connection: HttpURLConnection? = null
        try {
            connection = FirebasePerfUrlConnection.instrument(URL(apiUrl).openConnection()) as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Accept", "application/json")
            connection.setDoOutput(true)
            val dos = DataOutputStream(connection.outputStream)
            // The body is re-read line by line and each line is written with a trailing "\n", so
            // what is sent always ends in a newline, and any "\r\n" breaks inside params arrive as
            // "\n".
            val reader = BufferedReader(
                InputStreamReader(
                    ByteArrayInputStream(params.toByteArray(Charsets.UTF_8))
                )
            )
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                dos.write("$line\n".toByteArray(Charsets.UTF_8))
            }
            dos.flush()
            dos.close()
            // Reading responseCode completes the request and waits for the answer. Only exactly
            // 200 counts as success, so a 201 or 204 goes to failure.
            val responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response = StringBuilder()
                val bufferedReader = BufferedReader(
                    InputStreamReader(connection.inputStream)
                )
                // Lines are appended without their breaks, so a three-line answer reaches the
                // callback as one joined string.
                while (bufferedReader.readLine().also { line = it } != null) {
                    response.append(line)
                }
                bufferedReader.close()
                Log.d("freecall", "API response: $apiUrl $response")
                callback?.success(response.toString())
            } else {
                Log.e("freecall", "API error: $apiUrl Response Code: $responseCode")
                callback?.failure(Exception("API error: Response Code $responseCode"))
            }
        } catch (e: Exception) {
            // Any exception thrown inside the try, such as a malformed URL or an I/O error, ends
            // here, and the callback gets a new exception built from its text.
            Log.e("freecall", "API error: $apiUrl ${e.message}", e)
            callback?.failure(Exception("API error: $e"))
        } finally {
            // This runs on every path, including after a failure, so the connection is always
            // released.
            connection?.disconnect()
        }
    }
}
