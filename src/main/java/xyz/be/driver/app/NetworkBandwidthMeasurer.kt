/*
 * Estimates download bandwidth by timing how many bytes of a fixed test file arrive in about one
 * second, then sorts the rate into a band. measure runs one download on the IO dispatcher, waits
 * for it inside coroutineScope and averages the readings it collected. Any failure during the
 * download reads as 0.0 Mbps, which falls in the Poor band.
 */
package xyz.be.driver.app

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.BufferedInputStream
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class NetworkBandwidthMeasurer {

    /**
     * There is no response cache, so every measurement fetches the file over the network.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .readTimeout(1, TimeUnit.MINUTES)
            .cache(null)
            .build()
    }

    // Downloads for at most one second and converts the bytes read to megabits per second
    private fun tryCalculateMbps(): Double {
        var response: Response? = null
        try {
            response = FirebasePerfOkHttpClient.execute(
                httpClient.newCall(Request.Builder().url(testFileUrl).build())
            )
            val inputStream = BufferedInputStream(response.body?.byteStream())
            val buffer = ByteArray(4096)
            var totalRead = 0
            var read = 0
            val startTime = System.currentTimeMillis()
            // The loop ends at the first read after one second has passed or when the stream
            // reports its end.
            do {
                read = inputStream.read(buffer)
                totalRead += read
            } while (System.currentTimeMillis() < startTime + 1000 && read != -1)
            val stopTime = System.currentTimeMillis()
            inputStream.close()
            response.close()
            // Converts bytes to bits, then divides by 1024 twice and by the elapsed seconds. For
            // example, 131072 bytes in 1000 ms gives 1048576 bits, then 1024 after the first
            // division, then 1.0 Mbps after the second, which is Good.
            return (totalRead).toDouble() * 8 / 1024 * 1 / ((stopTime - startTime) / 1000.0) / 1024
        } catch (e: Exception) {
            return 0.0
        } finally {
            response?.close()
        }
    }

    suspend fun measure(): BandwidthType {
        val speeds = ConcurrentLinkedQueue<Double>()
        coroutineScope {
            launch(Dispatchers.IO) { speeds.add(tryCalculateMbps()) }
        }
        val average = speeds.average()
        // The bands are Poor up to 0.15, Normal up to 0.5 and Good above that, so an average of
        // 0.3 is Normal.
        return when {
            average <= 0.15 -> {
                BandwidthType.Poor
            }
            average <= 0.5 -> {
                BandwidthType.Normal
            }
            else -> {
                BandwidthType.Good
            }
        }
    }

    enum class BandwidthType { Poor, Normal, Good }

    companion object {
        private const val testFileUrl =
            "https://files.example/documents/speedtest.zip"
    }
}
