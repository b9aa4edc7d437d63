// Stand-in for androidx.appcompat.widget.AppCompatImageButton (appcompat): the platform android.widget.ImageButton under the AppCompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Appcompat's srcCompat and tint attributes go unread here, unlike the library.
 */
public class AppCompatImageButton extends android.widget.ImageButton {
    public AppCompatImageButton(Context context) {
        super(context);
    }

    public AppCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
