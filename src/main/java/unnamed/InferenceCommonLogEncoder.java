/*
 * Singleton Firebase object encoder whose static block builds field descriptors from the names
 * inferenceCommonLogEvent, options and imageInfo with tags 1 to 3. encode casts the value and
 * context first, so other types fail with ClassCastException before the throw.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzis;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceCommonLogEncoder implements ObjectEncoder {
    public static final InferenceCommonLogEncoder INSTANCE = new InferenceCommonLogEncoder();

    // builds the tagged field descriptors; the result is not kept
    static {
        FieldDescriptorTags.withTag(3, FieldDescriptorChain.withTagThen(2, FieldDescriptorChain.withTagThen(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object ctx) {
        zzis event = (zzis) value;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // always fails with a NullPointerException
        throw null;
    }
}
