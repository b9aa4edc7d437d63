// Stand-in for the SDK's native face model (not on this host): averages luminance for real and finds faces with android.media.FaceDetector.
package co.hyperverge.facedetection;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

import java.util.ArrayList;
import java.util.Arrays;

public class FaceDetectorApi {

    private static final int MAX_FACES = 4;

    /**
     * Average luminance (the Y plane of an NV21 frame) inside x in [x0, x1) and y in [y0, y1); the
     * model's last flag changes nothing here.
     */
    public static int getAvgIntensity(byte[] frame, int width, int height, int x0, int x1, int y0, int y1, boolean flag) {
        long sum = 0;
        int count = 0;
        for (int y = Math.max(0, y0); y < Math.min(height, y1); y++) {
            for (int x = Math.max(0, x0); x < Math.min(width, x1); x++) {
                sum += frame[y * width + x] & 0xff;
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    /**
     * Faces of an NV21 frame, each as normalized corners (x, y): top left, bottom left, bottom
     * right, top right. The orientation is 1 when the frame lies sideways.
     */
    public static ArrayList<ArrayList<Float>> detectFacesFromByteArray(byte[] frame, int width, int height, int orientation) {
        int evenWidth = width & ~1;
        int[] pixels = new int[evenWidth * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < evenWidth; x++) {
                int luminance = frame[y * width + x] & 0xff;
                pixels[y * evenWidth + x] = 0xff000000 | (luminance << 16) | (luminance << 8) | luminance;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, evenWidth, height, Bitmap.Config.RGB_565);
        FaceDetector.Face[] found = new FaceDetector.Face[MAX_FACES];
        int count = new FaceDetector(evenWidth, height, MAX_FACES).findFaces(bitmap, found);
        ArrayList<ArrayList<Float>> faces = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PointF mid = new PointF();
            found[i].getMidPoint(mid);
            float half = found[i].eyesDistance();
            float left = (mid.x - half) / evenWidth, right = (mid.x + half) / evenWidth;
            float top = (mid.y - half) / height, bottom = (mid.y + half * 1.5f) / height;
            faces.add(new ArrayList<>(Arrays.asList(left, top, left, bottom, right, bottom, right, top)));
        }
        return faces;
    }
}
