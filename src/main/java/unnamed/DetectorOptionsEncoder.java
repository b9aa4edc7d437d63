/*
 * Singleton Firebase ObjectEncoder whose static block passes descriptors named detectorOptions and
 * errorCode, with tags 1 and 2, through FaceFieldChain.tagAndNext and FaceFields.tagAndBuild, and
 * discards the result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder instance = new DetectorOptionsEncoder();

    static {
        FaceFields.tagAndBuild(2, FaceFieldChain.tagAndNext(1, FieldDescriptor.builder("detectorOptions"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast first, so a wrong type fails with ClassCastException.
        zzku value = (zzku) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
