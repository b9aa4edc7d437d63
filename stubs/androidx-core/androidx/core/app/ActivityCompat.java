// Stand-in for androidx.core.app.ActivityCompat (core).
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    /**
     * Unlike the library, this stub skips its check for null or empty permission names.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }
}
