// Stand-in for androidx.core.view.ViewCompat (core).
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    protected ViewCompat() {
    }

    /**
     * Needs API 21; the library does nothing below it.
     */
    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
