/*
 * Okio sink that copies buffer bytes to an OutputStream one head segment at a time, checking the
 * timeout before each copy and recycling emptied segments.
 */
package unnamed

import java.io.OutputStream
import okio.Buffer
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        var byteCount = byteCount
        // Throws if byteCount is negative or larger than source.size, so the loop never runs past
        // the buffer.
        checkOffsetAndCount(source.size, 0, byteCount)
        while (byteCount > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Takes at most the head segment's readable bytes: with 8 readable and byteCount 20,
            // it writes 8 and loops for 12.
            val toCopy = minOf(byteCount, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            byteCount -= toCopy.toLong()
            source.size -= toCopy.toLong()

            // A fully read segment is unlinked and returned to the pool.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout(): Timeout = timeout

    override fun toString() = "sink($out)"
}
