/*
 * Static pass-throughs to the Android platform: one sets a RenderNode's horizontal pivot, the
 * other binds a service with the given flags and delivers its connection callbacks on the supplied
 * executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RenderNode;

import java.util.concurrent.Executor;

public final class AndroidCompat2 {
    public static void setPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static boolean bindServiceWithFlags(int flags, Context context, Intent intent, ServiceConnection connection, Executor executor) {
        return context.bindService(intent, flags, executor, connection);
    }
}
