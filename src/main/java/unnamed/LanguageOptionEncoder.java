/*
 * Firebase ObjectEncoder singleton for zzln values. Its static block passes the field names
 * languageOption, isUsingLegacyApi and sdkVersion to FaceFieldChain and FaceFieldFinisher.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzln;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageOptionEncoder implements ObjectEncoder
{
    public static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();
    
    // Builds the field descriptors of the encoded properties.
    static {
        // The numbers passed here are 3, 4 and 5, not 1 to 3, with the innermost chain call
        // running first.
        FaceFieldFinisher.finish(5, FaceFieldChain.chain(4, FaceFieldChain.chain(3, FieldDescriptor.builder("languageOption"), "isUsingLegacyApi"), "sdkVersion"));
    }
    
    // Always throws a NullPointerException after the casts.
    @Override
    public final void encode(final Object value, final Object target) {
        // Wrong argument types fail here with ClassCastException before the throw below.
        final zzln option = (zzln)value;
        final ObjectEncoderContext context = (ObjectEncoderContext)target;
        throw null;
    }
}
