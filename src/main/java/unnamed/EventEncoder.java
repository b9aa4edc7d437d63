/*
 * Firebase ObjectEncoder singleton for zzkk values. Its static block passes the field names
 * eventType and errorCode, with the numbers 1 and 2, to FaceFieldChain and FaceFieldFinisher.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzkk;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventEncoder implements ObjectEncoder
{
    public static final EventEncoder INSTANCE = new EventEncoder();
    
    // Builds the field descriptors of the encoded properties.
    static {
        FaceFieldFinisher.finish(2, FaceFieldChain.chain(1, FieldDescriptor.builder("eventType"), "errorCode"));
    }
    
    // Always throws a NullPointerException after the casts.
    @Override
    public final void encode(final Object value, final Object target) {
        // Wrong argument types fail here with ClassCastException before the throw below.
        final zzkk event = (zzkk)value;
        final ObjectEncoderContext context = (ObjectEncoderContext)target;
        throw null;
    }
}
