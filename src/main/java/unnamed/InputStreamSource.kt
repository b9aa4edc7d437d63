/*
 * Adapts a blocking InputStream into an okio Source: each read checks the timeout, then fills at
 * most the free space of the sink's tail segment.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import kotlin.math.min
import okio.Buffer
import okio.Segment
import okio.SegmentPool
import okio.Source
import okio.Timeout
import okio.isAndroidGetsocknameError

class InputStreamSource(private val input: InputStream, private val timeout: Timeout) : Source {
  override fun read(sink: Buffer, byteCount: Long): Long {
    if (byteCount == 0L) return 0L
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    try {
      timeout.throwIfReached()
      val tail: Segment = sink.writableSegment(1)
      // For example, byteCount 10000 with 3000 bytes already in an 8192-byte segment copies at
      // most 5192.
      val maxToCopy = min(byteCount, (Segment.SIZE - tail.limit).toLong()).toInt()
      val bytesRead: Int = input.read(tail.data, tail.limit, maxToCopy)
      if (bytesRead == -1) {
        // At end of stream, an empty tail segment is unlinked and returned to the pool.
        if (tail.pos == tail.limit) {
          sink.head = tail.pop()
          SegmentPool.recycle(tail)
        }
        return -1
      }
      tail.limit += bytesRead
      sink.size += bytesRead.toLong()
      return bytesRead.toLong()
    } catch (e: AssertionError) {
      // The Android getsockname assertion becomes an IOException, and any other assertion is
      // rethrown unchanged.
      if (e.isAndroidGetsocknameError()) throw IOException(e)
      throw e
    }
  }

  override fun close() {
    input.close()
  }

  override fun timeout(): Timeout {
    return timeout
  }

  override fun toString(): String {
    return "source($input)"
  }
}
