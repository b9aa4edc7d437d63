/*
 * Firebase ObjectEncoder singleton for zzkr values. Its static block passes the field names
 * language and inferenceCommonLogEvent, with the numbers 1 and 2, to BundledFaceFieldChain and
 * BundledFaceFieldFinisher.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzkr;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceLogEncoder implements ObjectEncoder
{
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();
    
    // Builds the field descriptors of the encoded properties.
    static {
        BundledFaceFieldFinisher.finish(2, BundledFaceFieldChain.chain(1, FieldDescriptor.builder("language"), "inferenceCommonLogEvent"));
    }
    
    // Always throws a NullPointerException after the casts.
    @Override
    public final void encode(final Object value, final Object target) {
        // Wrong argument types fail here with ClassCastException before the throw below.
        final zzkr logEvent = (zzkr)value;
        final ObjectEncoderContext context = (ObjectEncoderContext)target;
        throw null;
    }
}
