/*
 * State for reading timestamps from a byte stream. It keeps a payload buffer, a TimestampAdjuster
 * starting at 0, first, last and SCR timestamp slots that start at C.TIME_UNSET, and three flags.
 * readScrTimestamp peeks at a 9-byte header and assembles a 33-bit value from scattered bits.
 * readIntBigEndian joins four bytes into an int.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class PesTimestampState {
    public boolean hasPendingRead;
    public boolean hasReadPayload;
    public boolean isFirstPacket;
    public final ParsableByteArray payloadBuffer;
    public long lastTimestampUs;
    public long firstTimestampUs;
    public long scrTimestampUs;
    public final TimestampAdjuster timestampAdjuster;

    public PesTimestampState() {
        this.timestampAdjuster = new TimestampAdjuster(0L);
        this.firstTimestampUs = C.TIME_UNSET;
        this.lastTimestampUs = C.TIME_UNSET;
        this.scrTimestampUs = C.TIME_UNSET;
        this.payloadBuffer = new ParsableByteArray();
    }

    public static long readScrTimestamp(ParsableByteArray scrBuffer) {
        int offset = scrBuffer.getPosition();
        // With fewer than 9 bytes left, the result is C.TIME_UNSET and the position is not moved.
        if (scrBuffer.bytesLeft() < 9) {
            return C.TIME_UNSET;
        }
        byte[] scrBytes = new byte[9];
        scrBuffer.readBytes(scrBytes, 0, 9);
        // Restores the read position, so the method only peeks and leaves the caller's buffer
        // where it was.
        scrBuffer.setPosition(offset);
        // All five masked checks must hold; any mismatch returns C.TIME_UNSET instead of a value
        // built from those bytes.
        if ((scrBytes[0] & 196) == 68 && (scrBytes[2] & 4) == 4 && (scrBytes[4] & 4) == 4 && (scrBytes[5] & 1) == 1 && (scrBytes[8] & 3) == 3) {
            // Bits are packed from high to low: 3 from byte 0, 2 more from byte 0, 8 from byte 1,
            // 5 and then 2 from byte 2, 8 from byte 3 and 5 from byte 4, giving 33 bits in all.
            long result = ((long) (scrBytes[0] & 56)) >> 3 << 30;
            result |= (scrBytes[0] & 3L) << 28;
            result |= (scrBytes[1] & 255L) << 20;
            result |= (((long) (scrBytes[2] & 248)) >> 3) << 15;
            result |= (scrBytes[2] & 3L) << 13;
            result |= (scrBytes[3] & 255L) << 5;
            result |= (scrBytes[4] & 248L) >> 3;
            return result;
        }
        return C.TIME_UNSET;
    }

    public static int readIntBigEndian(int offset, byte[] data) {
        // Each byte is masked with 255 so sign extension cannot set high bits; e.g. bytes 01 02 03
        // 04 give 0x01020304, and a first byte of FF gives a negative int. offset + 3 must be
        // within the array.
        int result = (data[offset] & 255) << 24;
        result |= (data[offset + 1] & 255) << 16;
        result |= (data[offset + 2] & 255) << 8;
        result |= (data[offset + 3] & 255);
        return result;
    }
}
