/*
 * Holds one shared ObjectEncoder instance for zzlm events, with a static block that runs once at
 * class load.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzlm;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceEventEncoder implements ObjectEncoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    static {
        // Passes a "inferenceCommonLogEvent" descriptor builder through fieldWithTag with 1 and
        // "imageInfo", then 2 and "recognizerOptions", then addProperty with 3.
        FieldDescriptorHelpers.addProperty(3, ComposableHelpersKt.fieldWithTag(2, ComposableHelpersKt.fieldWithTag(1, FieldDescriptor.builder("inferenceCommonLogEvent"),"imageInfo"),"recognizerOptions"));
    }

    public  InferenceEventEncoder() {}

    @Override
    public final void encode(Object object, Object object1) {
        // The event must be the first argument and the ObjectEncoderContext the second, or these
        // casts throw ClassCastException.
        zzlm event = (zzlm) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object1;
        throw null;
    }
}
