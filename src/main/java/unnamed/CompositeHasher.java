/*
 * Fans every input out to each wrapped Hasher in array order and returns itself so calls can
 * chain. hash then asks each hasher for its code and joins all the bytes into one HashCode. Every
 * put call and hash use the same array, so all hashers see the same sequence of inputs.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class CompositeHasher implements Hasher {
    /**
     * Ordered hashers fed by every put; their order fixes where each one's bytes land in the
     * joined result.
     */
    public final Hasher[] hashers;
    public final CombinedHashFunction hashFunction;

    /**
     * Stores the array reference as given, without copying it.
     */
    public CompositeHasher(CombinedHashFunction hashFunction, Hasher[] hashers) {
        this.hashFunction = hashFunction;
        this.hashers = hashers;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putBoolean(boolean value) {
        // If a hasher throws, those earlier in the array have already taken the value, and the
        // hashers fall out of step.
        for (Hasher next : this.hashers) {
            next.putBoolean(value);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putByte(byte b) {
        for (Hasher next : this.hashers) {
            next.putByte(b);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putBytes(ByteBuffer buffer) {
        // every hasher reads the buffer from the same starting position
        int position = buffer.position();
        for (Hasher next : this.hashers) {
            // Each putBytes consumes the buffer, so the position must be reset for every hasher;
            // afterwards the buffer is left wherever the last hasher stopped.
            buffer.position(position);
            next.putBytes(buffer);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putChar(char c) {
        for (Hasher next : this.hashers) {
            next.putChar(c);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putDouble(double d) {
        for (Hasher next : this.hashers) {
            next.putDouble(d);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putFloat(float f) {
        for (Hasher next : this.hashers) {
            next.putFloat(f);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putInt(int i) {
        for (Hasher next : this.hashers) {
            next.putInt(i);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putLong(long value) {
        for (Hasher next : this.hashers) {
            next.putLong(value);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putShort(short s) {
        for (Hasher next : this.hashers) {
            next.putShort(s);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putString(CharSequence charSequence, Charset charset) {
        for (Hasher next : this.hashers) {
            next.putString(charSequence, charset);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putUnencodedChars(CharSequence charSequence) {
        for (Hasher next : this.hashers) {
            next.putUnencodedChars(charSequence);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putBytes(byte[] bytes, int off, int len) {
        for (Hasher next : this.hashers) {
            next.putBytes(bytes, off, len);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final Hasher putBytes(byte[] bytes) {
        for (Hasher next : this.hashers) {
            next.putBytes(bytes);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final <T> Hasher putObject(T t, Funnel<? super T> funnel) {
        for (Hasher next : this.hashers) {
            next.putObject(t, funnel);
        }
        return this;
    }

    @Override // com.google.common.hash.Hasher
    public final HashCode hash() {
        CombinedHashFunction hashFunction = this.hashFunction;
        // concatenates the hash codes of all hashers
        byte[] bytes = new byte[((Hashing.b) hashFunction).bits() / 8];
        int i = 0;
        for (Hasher hasher : this.hashers) {
            HashCode hash = hasher.hash();
            // writeBytesTo returns how many bytes it copied, bits / 8 from each code, and that
            // count advances the running offset i.
            i += hash.writeBytesTo(bytes, i, hash.bits() / 8);
        }
        char[] digits = HashCode.a;
        return new HashCode.a_2(bytes);
    }
}
