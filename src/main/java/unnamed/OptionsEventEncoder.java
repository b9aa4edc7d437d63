package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzjw;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OptionsEventEncoder implements ObjectEncoder {
    /**
     * Singleton whose static block sets up the field descriptors.
     */
    public static final OptionsEventEncoder instance = new OptionsEventEncoder();

    static {
        // Passes descriptors named options, eventType and errorCode, with tags 1, 2 and 3, through
        // two FaceFieldChain.tagAndNext calls and FaceFields.tagAndBuild, and discards the result.
        FaceFields.tagAndBuild(3, FaceFieldChain.tagAndNext(2,
                FaceFieldChain.tagAndNext(1, FieldDescriptor.builder("options"), "eventType"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast first, so a wrong type fails with ClassCastException.
        zzjw value = (zzjw) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
