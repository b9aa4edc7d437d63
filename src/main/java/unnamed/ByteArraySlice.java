/*
 * Read-only view of a window of a byte array. The whole buffer is passed to ByteSequence, while
 * offset and length select the slice. Each indexing accessor adds offset to a slice-relative
 * index.
 */
package unnamed;

import com.google.android.gms.internal.vision.zzht;

public final class ByteArraySlice extends ByteSequence {
    public final int offset;
    public final int length;

    /**
     * The third argument is stored as the length, not an end index, so the slice covers
     * buffer[start] up to buffer[start + end - 1].
     */
    public ByteArraySlice(byte[] buffer, int start, int end) {
        super(buffer);
        zzht.e(start, start + end, buffer.length);
        this.offset = start;
        this.length = end;
    }

    @Override
    public final byte zza(int index) {
        // Negative when the index is below zero or not below the length.
        if ((this.length - (index + 1) | index) >= 0) {
            return this.bytes[this.offset + index];
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(StringConcat.withNumber(22, "Index < 0: ", index));
        }
        throw new ArrayIndexOutOfBoundsException(
                StringConcat.withTwoNumbers(40, "Index > length: ", index, ", ", this.length));
    }

    @Override
    public final byte b(int index) {
        // Reads without the slice range check that zza(int) performs; only the array's own bounds
        // apply.
        return this.bytes[this.offset + index];
    }

    @Override
    public final int zza() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final void zza(byte[] sink, int origin, int target, int count) {
        // origin is relative to the slice start, while target and count refer to sink directly.
        System.arraycopy(this.bytes, this.offset + origin, sink, target, count);
    }
}
