/*
 * Groups several unrelated helpers on one class that implements a number of small interfaces.
 * getBitmapImageFromImageObject turns a PDFBox image into an Android Bitmap after rejecting empty
 * streams, and isValidUtf8 checks a byte range for well-formed UTF-8. copyBytes returns a slice of
 * an array, getDescendants reports an empty set, and zza forwards an int to zzgz. The constructors
 * do nothing, and no method reads instance state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.google.android.gms.internal.cloudmessaging.zzb;
import com.google.android.gms.internal.firebase_messaging.zzf;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzoq;
import com.google.android.gms.internal.vision.zzgz;
import com.google.android.gms.internal.vision.zzje;
import com.google.android.gms.internal.vision.zzjh;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import org.apache.pdfbox.pdmodel.common.PDMemoryStream;
import org.apache.pdfbox.pdmodel.graphics.image.PDImage;

public final class ImageDecoder implements RequestManagerTreeNode, ByteCopier, zzb, zzf, zzoq, zzjh
{
    public ImageDecoder() {
    }
    
    public static Bitmap getBitmapImageFromImageObject(final PDImage image) throws IOException {
        Log.e("PdfBoxAndroid", "getting image");
        // A memory stream is checked by its length and any other stream by its filtered length, so
        // an empty image fails with IOException before any decoding starts.
        if (image.getStream() instanceof PDMemoryStream) {
            if (image.getStream().getLength() == 0L) {
                throw new IOException("Image stream is empty");
            }
        }
        else if (image.getStream().getStream().getFilteredLength() == 0L) {
            throw new IOException("Image stream is empty");
        }
        // Try-with-resources closes the stream even if decoding throws; BitmapFactory.decodeStream
        // returns null rather than throwing for data it cannot decode.
        try (InputStream input = image.getStream().createInputStream()) {
            return BitmapFactory.decodeStream(input);
        }
    }
    
    /**
     * Checks bytes[index, limit) as signed bytes. A lead byte sets the sequence length, and every
     * continuation byte must lie in -128..-65 (0x80..0xBF). The result is true only when every
     * sequence is complete and valid, and a truncated tail is judged by Utf8Support.partialState,
     * which must return zero. For example, 0xC3 0xA9 passes, while 0xC0 0xAF fails because of its
     * overlong lead.
     */
    public static boolean isValidUtf8(final byte[] bytes, int index, final int limit) {
        // Skip the leading ASCII run.
        for (; index < limit && bytes[index] >= 0; index++) {
        }
        int value;
        if (index < limit) {
            while (index < limit) {
                // next points just past the lead byte; for an ASCII byte the labelled block is
                // skipped, and index simply moves on to next.
                int next = index + 1;
                value = bytes[index];
                sequence: {
                    if (value < 0) {
                        if (value < -32) {
                            // Two-byte sequence.
                            if (next >= limit) {
                                // value is negative here, so a two-byte lead sitting at the very
                                // end of the range returns false.
                                return value == 0;
                            }
                            // Leads below -62 (0xC0 and 0xC1) would encode code points under 0x80
                            // in two bytes, so they fall through to failure.
                            if (value >= -62) {
                                index = next + 1;
                                // index already points past both bytes before this check, so
                                // continue resumes right after the pair.
                                if (bytes[next] <= -65) {
                                    continue;
                                }
                            }
                        }
                        else if (value < -16) {
                            // Three-byte sequence.
                            if (next >= limit - 1) {
                                // Fewer than two bytes follow a three-byte lead, so partialState
                                // judges the truncated tail.
                                value = Utf8Support.partialState(bytes, next, limit);
                                return value == 0;
                            }
                            final int third = next + 1;
                            final byte second = bytes[next];
                            // The second byte must be a continuation byte. After an 0xE0 lead it
                            // must be at least 0xA0, which rules out overlong forms, and after an
                            // 0xED lead it must be below 0xA0, which rules out surrogates.
                            if (second <= -65 && (value != -32 || second >= -96) && (value != -19 || second < -96)) {
                                index = third + 1;
                                if (bytes[third] <= -65) {
                                    continue;
                                }
                            }
                        }
                        else {
                            // Four-byte sequence.
                            if (next >= limit - 2) {
                                // Fewer than three bytes follow a four-byte lead, so partialState
                                // judges the truncated tail.
                                value = Utf8Support.partialState(bytes, next, limit);
                                return value == 0;
                            }
                            final int third = next + 1;
                            int second = bytes[next];
                            if (second <= -65) {
                                second += 112;
                                // After 112 is added to the second byte and the lead's low bits
                                // are shifted to the top, the shift by 30 leaves zero only for
                                // combinations that give code points from 0x10000 to 0x10FFFF.
                                if (second + (value << 28) >> 30 == 0) {
                                    final int fourth = third + 1;
                                    if (bytes[third] <= -65) {
                                        // next ends up past all four bytes, and break sequence
                                        // leaves the block so that index takes this value.
                                        next = fourth + 1;
                                        if (bytes[fourth] <= -65) {
                                            break sequence;
                                        }
                                    }
                                }
                            }
                        }
                        // Every failed check ends up here and makes the result false.
                        value = -1;
                        return value == 0;
                    }
                }
                index = next;
            }
        }
        // Reached only when the whole range has been consumed, which includes an empty range where
        // index already equals limit.
        value = 0;
        return value == 0;
    }
    
    /**
     * The argument is ignored; every constructor builds the same empty object.
     */
    public ImageDecoder(final int ignored) {
    }
    
    public ImageDecoder(final Object ignored) {
    }
    
    @Override
    public byte[] copyBytes(final byte[] array, final int offset, final int length) {
        // A negative length, or an offset plus length that runs past the array, throws; a length
        // of zero gives an empty copy.
        final byte[] copy = new byte[length];
        System.arraycopy(array, offset, copy, 0, length);
        return copy;
    }
    
    @NonNull
    @Override
    public Set getDescendants() {
        // No descendants are tracked, so this set is always empty.
        return Collections.emptySet();
    }
    
    @Override
    public zzje zza(final int value) {
        return zzgz.zza(value);
    }
}
