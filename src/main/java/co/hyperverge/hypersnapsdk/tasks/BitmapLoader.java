package co.hyperverge.hypersnapsdk.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.hyperverge.facedetection.HVFace;
import co.hyperverge.hypersnapsdk.objects.HVFaceConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BitmapLoader {
    public static Bitmap loadBitmap(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The face's box inside the image, in pixels: left, top, right, bottom.
     */
    public static List<Integer> getFaceLandmarks(HVFace face, Bitmap image) {
        int left = Math.max(0, Math.round(face.left));
        int top = Math.max(0, Math.round(face.top));
        int right = Math.min(image.getWidth(), Math.round(face.right));
        int bottom = Math.min(image.getHeight(), Math.round(face.bottom));
        return new ArrayList<>(Arrays.asList(left, top, right, bottom));
    }

    /**
     * The part of the image inside the face's box.
     */
    public static Bitmap cropFace(Bitmap image, HVFace face, HVFaceConfig config) {
        List<Integer> box = getFaceLandmarks(face, image);
        int width = box.get(2) - box.get(0);
        int height = box.get(3) - box.get(1);
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(image, box.get(0), box.get(1), width, height);
    }

    /**
     * The size that keeps the aspect ratio with its longer side at most maxSide.
     */
    public static ImageSize computeTargetSize(ImageSize natural, int maxSide) {
        int longer = Math.max(natural.width, natural.height);
        if (longer <= maxSide) {
            return natural;
        }
        float scale = maxSide / (float) longer;
        return new ImageSize(Math.max(1, Math.round(natural.width * scale)), Math.max(1, Math.round(natural.height * scale)));
    }

    /**
     * The largest power of two that decoding may divide the natural size by and stay at least the
     * target size.
     */
    public static int computeSampleSize(ImageSize natural, ImageSize target) {
        int sampleSize = 1;
        while (natural.width / (sampleSize * 2) >= target.width && natural.height / (sampleSize * 2) >= target.height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
