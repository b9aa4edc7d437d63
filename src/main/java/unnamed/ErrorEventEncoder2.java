/*
 * Holds one shared ObjectEncoder instance for zzkq events; its static block passes a descriptor
 * builder named "language" through helper calls once at class load.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzkq;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder2 implements ObjectEncoder {
    public static final ErrorEventEncoder2 INSTANCE = new ErrorEventEncoder2();

    static {
        String fieldName = "language";

        ComposeUtils.addProperty(2, PlayerHelpers.fieldWithProperty(1, FieldDescriptor.builder(fieldName), "errorCode"));
    }

    public ErrorEventEncoder2() {}

    @Override
    public final void encode(Object object, Object object1) {
        // The event must be the first argument and the ObjectEncoderContext the second; other
        // types fail here with ClassCastException.
        zzkq event = (zzkq )object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)object1;
        throw null;
    }


}
