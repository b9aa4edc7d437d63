/*
 * Singleton Firebase ObjectEncoder whose static block passes descriptors named eventType and
 * errorCode, with tags 1 and 2, through BundledFaceFieldChain.tagAndNext and
 * BundledFaceFields.tagAndBuild, and discards the result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzjk;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder implements ObjectEncoder {
    public static final ErrorEventEncoder instance = new ErrorEventEncoder();

    static {
        BundledFaceFields.tagAndBuild(2,
                BundledFaceFieldChain.tagAndNext(1, FieldDescriptor.builder("eventType"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast first, so a wrong type fails with ClassCastException.
        zzjk value = (zzjk) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
