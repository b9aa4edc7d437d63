// Stand-in for androidx.databinding.adapters.Converters (databinding-adapters): colour-to-drawable conversion.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Only the colour-to-drawable converter exists here; the library also converts a colour to a
 * ColorStateList.
 */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
