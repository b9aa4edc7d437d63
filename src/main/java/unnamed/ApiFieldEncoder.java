/*
 * Singleton Firebase ObjectEncoder whose static block builds a descriptor named api with tag 1
 * through BundledFaceFields.tagAndBuild and discards the result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zziy;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ApiFieldEncoder implements ObjectEncoder {
    public static final ApiFieldEncoder instance = new ApiFieldEncoder();

    static {
        BundledFaceFields.tagAndBuild(1, FieldDescriptor.builder("api"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast first, so a wrong type fails with ClassCastException.
        zziy value = (zziy) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
