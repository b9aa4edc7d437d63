/*
 * Okio timeout that enforces a deadline on a socket by closing it when the watchdog fires. Blocked
 * reads and writes on the closed socket then fail. newTimeoutException reports such failures as a
 * SocketTimeoutException.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout
import okio.isAndroidGetsocknameError

/** An [AsyncTimeout] that closes its [Socket] when the timeout elapses. */
internal class SocketAsyncTimeout(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        // The original IOException, when present, is kept as the cause so its stack trace is not
        // lost.
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        // Close failures are logged, not thrown, because timedOut runs on Okio's watchdog thread.
        try {
            socket.close()
        } catch (e: java.lang.Exception) {
            LoggerHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e)
        } catch (e: java.lang.AssertionError) {
            // Only the Android getsockname AssertionError is logged; any other AssertionError is
            // rethrown.
            if (isAndroidGetsocknameError(e)) {
                LoggerHolder.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e)
            } else {
                throw e
            }
        }
    }
   
}
