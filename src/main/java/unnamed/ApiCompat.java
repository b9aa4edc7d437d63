/*
 * Static one-call wrappers that forward their arguments unchanged to platform methods on
 * RenderNode, AudioAttributes.Builder and MediaFormat.
 */
package unnamed;

import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.MediaFormat;

public final class ApiCompat {
    public static void setPivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static long getSubsampleOffsetUs(MediaFormat mediaFormat) {
        // The second argument is getLong's fallback, so a format with no value under this key
        // yields Long.MAX_VALUE.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }
}
