/*
 * Firebase ObjectEncoder singleton for zzkw values. Its static block describes five fields,
 * detectorOptions, errorCodes, totalInitializationMs, loggingInitializationMs and otherErrors,
 * through FaceFieldChain and FaceFieldFinisher.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzkw;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DetectorStatsEncoder implements ObjectEncoder
{
    public static final DetectorStatsEncoder INSTANCE = new DetectorStatsEncoder();
    
    // Builds the field descriptors of the encoded properties.
    static {
        // The nested calls run innermost first, so the numbers 1 to 5 are passed in the same order
        // as the field names appear.
        FaceFieldFinisher.finish(5, FaceFieldChain.chain(4,
                FaceFieldChain.chain(3,
                FaceFieldChain.chain(2, FaceFieldChain.chain(1, FieldDescriptor.builder("detectorOptions"), "errorCodes"), "totalInitializationMs"),
                "loggingInitializationMs"), "otherErrors"));
    }
    
    // Always throws a NullPointerException after the casts.
    @Override
    public final void encode(final Object value, final Object target) {
        // Wrong argument types fail here with ClassCastException before the throw below.
        final zzkw stats = (zzkw)value;
        final ObjectEncoderContext context = (ObjectEncoderContext)target;
        throw null;
    }
}
