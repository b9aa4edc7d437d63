/*
 * Firebase ObjectEncoder singleton for zzju values. Its static block passes the field names
 * confidence and languageCode, with the numbers 1 and 2, to BundledFaceFieldChain and
 * BundledFaceFieldFinisher.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzju;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ConfidenceEncoder implements ObjectEncoder
{
    /**
     * Shared instance; the class holds no per-instance state, so one object serves every caller.
     */
    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();
    
    // Builds the field descriptors of the encoded properties.
    static {
        BundledFaceFieldFinisher.finish(2, BundledFaceFieldChain.chain(1, FieldDescriptor.builder("confidence"), "languageCode"));
    }
    
    // Always throws a NullPointerException after the casts.
    @Override
    public final void encode(final Object value, final Object target) {
        // A value that is not a zzju, or a target that is not an ObjectEncoderContext, fails here
        // with ClassCastException before the throw below.
        final zzju entry = (zzju)value;
        final ObjectEncoderContext context = (ObjectEncoderContext)target;
        throw null;
    }
}
