/*
 * Reads variable-length integers from an ExoPlayer ExtractorInput, where the position of the first
 * set bit in the first byte gives a total length of one to eight bytes. The length and a state
 * flag persist between calls, so if reading the remaining bytes throws after the first byte was
 * read, the next call resumes without reading it again. decodeVarint then joins the bytes
 * big-endian.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class VarintReader
{
    public static final long[] LENGTH_MASKS;
    public final byte[] buffer;
    public int length;
    public int state;
    
    static {
        // Entry i is the bit that, when it is the first bit set in the first byte, marks a length
        // of i+1 bytes.
        LENGTH_MASKS = new long[] { 128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L };
    }
    
    public VarintReader() {
        this.buffer = new byte[8];
    }
    
    public static long decodeVarint(final byte[] array, final int varintLength, final boolean removeLengthMask) {
        long value = array[0] & 0xFFL;
        if (removeLengthMask) {
            // Clears the length marker so only value bits remain; for example, a first byte of
            // 0x42 with length 2 becomes 0x02, and with a second byte of 0x10 the value is 0x0210,
            // which is 528.
            value &= ~VarintReader.LENGTH_MASKS[varintLength - 1];
        }
        for (int i = 1; i < varintLength; ++i) {
            // Each later byte becomes the next low 8 bits of the value.
            value = value << 8 | array[i] & 0xFFL;
        }
        return value;
    }
    
    public final long readVarint(final ExtractorInput extractorInput, final boolean allowEndOfInput, final boolean removeLengthMask, final int maximumAllowedLength) {
        final int state = this.state;
        final byte[] buffer = this.buffer;
        int i = 0;
        if (state == 0) {
            // Returns -1 when the input ends before the first byte and allowEndOfInput permits
            // that.
            if (!extractorInput.readFully(buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            final int firstByte = buffer[0] & 0xFF;
            int length;
            while (true) {
                final long[] lengthMasks = VarintReader.LENGTH_MASKS;
                final int maskCount = lengthMasks.length;
                length = -1;
                if (i >= maskCount) {
                    break;
                }
                // Scans from the top bit down, and the first set bit fixes the length: 0x81 gives
                // 1, and 0x1A gives 4.
                if ((lengthMasks[i] & firstByte) != 0x0L) {
                    length = i + 1;
                    break;
                }
                ++i;
            }
            this.length = length;
            // A zero first byte has no marker bit and is rejected here.
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        final int currentLength = this.length;
        // A varint that is too long returns -2 and resets the state, leaving its remaining bytes
        // unread in the input.
        if (currentLength > maximumAllowedLength) {
            this.state = 0;
            return -2L;
        }
        if (currentLength != 1) {
            // Reads the remaining length minus one bytes into buffer[1..].
            extractorInput.readFully(buffer, 1, currentLength - 1);
        }
        // The state is reset before decoding, so the next call starts on a new varint.
        this.state = 0;
        return decodeVarint(buffer, this.length, removeLengthMask);
    }
}
