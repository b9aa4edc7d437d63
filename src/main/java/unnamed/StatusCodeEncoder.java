/*
 * Singleton Firebase object encoder whose static block builds field descriptors from errorSpace
 * and errorCode with tags 1 and 2. encode casts the value and context, so other types fail with
 * ClassCastException, and it writes no field.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzjy;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class StatusCodeEncoder implements ObjectEncoder {
    public static final StatusCodeEncoder INSTANCE = new StatusCodeEncoder();

    // builds the tagged field descriptors; the result is not kept
    static {
        CommonFieldTags.withTag(2, CommonFieldChain.withTagThen(1, FieldDescriptor.builder("errorSpace"), "errorCode"));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object ctx) {
        zzjy status = (zzjy) value;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // always fails with a NullPointerException
        throw null;
    }
}
