/*
 * Runnable that picks one of four actions by kind and casts its three untyped arguments to match
 * that action. Kind 0 passes a list of media period ids and an optional id to
 * updateMediaPeriodQueueInfo. Kind 1 sends a downstream format change to a media source listener,
 * and kind 2 sends a video input format change. Any other kind POSTs a JSON string to a URL and
 * reports the outcome only through the optional callback. If the arguments do not fit the kind,
 * the casts throw ClassCastException, and the HTTP branch blocks on network I/O.
 */
package unnamed

import android.util.Log
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.common.collect.ImmutableList
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import xyz.be.be_call.BeCallAPICallback
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class DispatchRunnable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val periodQueue = first as com.google.android.exoplayer2.d
                // The list is built when run executes, not when the runnable is created.
                val builder = second as ImmutableList.Builder<MediaSource.MediaPeriodId>
                val periodId = third as MediaSource.MediaPeriodId?
                periodQueue.c.updateMediaPeriodQueueInfo(builder.build(), periodId)
            }
            1 -> {
                val dispatcher = first as MediaSourceEventListener.EventDispatcher
                val eventListener = second as MediaSourceEventListener
                val loadData = third as MediaLoadData
                // Window index and period id come from the dispatcher; only the load data comes
                // from the third argument.
                eventListener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadData)
            }
            2 -> {
                val dispatcher = first as VideoRendererEventListener.EventDispatcher
                val format = second as Format
                val evaluation = third as DecoderReuseEvaluation?
                val listener = dispatcher.b
                // Both overloads are called in turn, and the second also gets the optional reuse
                // evaluation.
                Util.castNonNull(listener).onVideoInputFormatChanged(format)
                Util.castNonNull(listener).onVideoInputFormatChanged(format, evaluation)
            }
            else -> {
                val apiUrl = first as String
                val params = second as String
                val callback = third as BeCallAPICallback?
                var connection: HttpURLConnection? = null
                try {
                    // The connection is wrapped by Firebase Performance instrumentation before any
                    // request settings are applied.
                    connection = FirebasePerfUrlConnection.instrument(URL(apiUrl).openConnection()) as HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("Accept", "application/json")
                    connection.setDoOutput(true)
                    val dos = DataOutputStream(connection.outputStream)
                    val reader = BufferedReader(
                        InputStreamReader(
                            ByteArrayInputStream(params.toByteArray(Charsets.UTF_8))
                        )
                    )
                    // The body is copied line by line with a newline after each line, so {"a":1}
                    // is sent as {"a":1} plus a trailing newline, and CRLF endings become LF.
                    var line: String?
                    while ((reader.readLine().also { line = it }) != null) {
                        dos.write("$line\n".toByteArray(Charsets.UTF_8))
                    }
                    dos.flush()
                    dos.close()
                    // Reading responseCode sends the request and waits for the status.
                    val responseCode = connection.responseCode
                    // Only 200 counts as success; any other status, even another 2xx, goes to
                    // failure without the body being read.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val response = StringBuilder()
                        val bufferedReader = BufferedReader(
                            InputStreamReader(connection.inputStream)
                        )
                        // Response lines are joined with their line breaks dropped.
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
                    Log.e("freecall", "API error: $apiUrl ${e.message}", e)
                    callback?.failure(Exception("API error: $e"))
                } finally {
                    // Runs on every path, including after an exception.
                    connection?.disconnect()
                }
            }
        }
    }
}
