/*
 * An Okio sink that discards every byte written to it. Flush and close do nothing, and it has no
 * timeout.
 */
package unnamed

import okio.Buffer
import okio.Sink
import okio.Timeout

class NoOpSink : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {
    }
}
