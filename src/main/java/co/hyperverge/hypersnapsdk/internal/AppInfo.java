package co.hyperverge.hypersnapsdk.internal;

import android.content.Context;

/**
 * The host app as the SDK sees it, taken at HyperSnapSDK.init.
 */
public final class AppInfo {
    private static Context context;

    private AppInfo() {
    }

    public static void init(Context context) {
        AppInfo.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
