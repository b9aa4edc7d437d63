// Stand-in for the SDK's camera engine (camera hardware is not on this host): keeps the exposure it is given and the pending focus event, and hands the preview's frames on: the picture the `camera` system property names (a PNG the host's camera is pointed at), else a dark frame.
package co.hyperverge.hvcamera.magicfilter.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CameraEngine {

    public static double exposure;
    public static Object event;

    /** Gets each preview frame; returns true once it needs no more. */
    public interface FrameCallback {
        boolean onFrame(Bitmap frame);
    }

    private static Handler preview;

    public static void setExposure(double value) {
        exposure = value;
    }

    public static void clearEvent(Object value) {
        event = value;
    }

    /** Opens the camera: its frames reach [callback] on the main thread, ten a second, until it returns true or the camera is closed. */
    public static void openCamera(FrameCallback callback) {
        closeCamera();
        Bitmap picture = null;
        String path = System.getProperty("camera");
        if (path != null) {
            try {
                byte[] bytes = Files.readAllBytes(Paths.get(path));
                picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                // An unreadable picture is as none: the camera sees a dark frame.
            }
        }
        Bitmap frame = picture != null ? picture : Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        if (picture == null) frame.eraseColor(Color.DKGRAY);
        Handler handler = new Handler(Looper.getMainLooper());
        preview = handler;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!callback.onFrame(frame)) handler.postDelayed(this, 100);
            }
        });
    }

    public static void closeCamera() {
        if (preview != null) preview.removeCallbacksAndMessages(null);
        preview = null;
    }
}
