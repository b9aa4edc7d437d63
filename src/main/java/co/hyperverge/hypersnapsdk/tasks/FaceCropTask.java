/*
 * Decodes a captured JPEG byte array, rotates it upright from its EXIF orientation and, when a
 * face-box provider is given, crops the face and computes its boundary points from that box. It
 * then writes the full rotated image to outputDir/fileName at JPEG quality 90. If a crop exists,
 * it also writes the crop, scaled down with BitmapLoader.computeTargetSize and a limit of 300,
 * under a timestamped name. The callback gets the path of the last file written and the boundary
 * list, or a null path when decoding, cropping or writing fails.
 */
package co.hyperverge.hypersnapsdk.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.hyperverge.facedetection.HVFace;
import co.hyperverge.hvcamera.magicfilter.utils.Exif;
import co.hyperverge.hypersnapsdk.objects.HVFaceConfig;
import co.hyperverge.hypersnapsdk.utils.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FaceCropTask implements Runnable {

    public final byte[] imageBytes;
    public final String outputDir;
    public final String fileName;
    public final ResultCallback callback;
    public final HVFaceConfig faceConfig;
    public final FaceDetector.FaceBoxProvider faceProvider;
    /**
     * Set during run to the decoded bitmap and then replaced by its rotated copy, so after run it
     * holds the upright full image.
     */
    public Bitmap image;

    /**
     * The path is null on failure; the boundary list stays empty when there is no provider or
     * cropping failed.
     */
    public interface ResultCallback {
        void onResult(String path, List<Integer> boundary);
    }

    public FaceCropTask(byte[] imageBytes, String outputDir, FaceDetector.FaceBoxProvider faceProvider, String fileName,
                        HVFaceConfig config, ResultCallback callback) {
        this.imageBytes = imageBytes;
        this.outputDir = outputDir;
        this.fileName = fileName;
        this.callback = callback;
        this.faceProvider = faceProvider;
        this.faceConfig = config;
    }

    @Override
    public void run() {
        // Orientation must come from the raw bytes, because a decoded Bitmap carries no EXIF data
        // and BitmapFactory does not apply it.
        int orientation = Exif.getOrientation(this.imageBytes);
        HVFace face;
        Bitmap croppedFace = null;
        List<Integer> faceBoundaryPoints = new ArrayList<>();
        image = BitmapFactory.decodeByteArray(this.imageBytes, 0, this.imageBytes.length);
        // decodeByteArray returns null for bytes it cannot decode, so the task ends early with no
        // file written.
        if (image == null) {
            this.callback.onResult(null, faceBoundaryPoints);
            return;
        }
        image = ImageUtils.rotateBitmap(image, orientation);
        if (faceProvider != null) {
            try {
                face = new HVFace("", outputDir);
                // At least four values are expected; a shorter list throws
                // IndexOutOfBoundsException, which the catch below reports and turns into a
                // null-path result.
                List<Float> faceBox = faceProvider.getFaceBox();
                face.setFaceLocation(
                        faceBox.get(0),
                        faceBox.get(1),
                        faceBox.get(2),
                        faceBox.get(3)
                );
                croppedFace = BitmapLoader.cropFace(image, face, faceConfig);
                // Landmarks are computed against the same rotated image that was cropped, so they
                // share one coordinate frame.
                faceBoundaryPoints = BitmapLoader.getFaceLandmarks(face, image);
            } catch (Exception e) {
                e.getMessage();
                ErrorTracker.getInstance().getReporter().report(e);
                this.callback.onResult(null, faceBoundaryPoints);
                return;
            }
        }

        File file;
        try {
            /**
             * First save a full version of the clicked image
             */
            file = new File(this.outputDir, this.fileName);
            FileOutputStream outputStream = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();

            /**
             * Then save a crop of the face
             */
            if (croppedFace != null) {
                // Reassigning file makes the callback path point to the crop when one exists, and
                // otherwise to the full image.
                file = new File(this.outputDir,
                        "FD_crop_" + System.currentTimeMillis() + ".jpg");
                outputStream = new FileOutputStream(file);

                BitmapLoader.ImageSize croppedImgNaturalSize = new BitmapLoader.ImageSize(croppedFace.getWidth(), croppedFace.getHeight());
                BitmapLoader.ImageSize maxSize = BitmapLoader.computeTargetSize(croppedImgNaturalSize, 300);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = BitmapLoader.computeSampleSize(croppedImgNaturalSize, maxSize);
                try {
                    // Scaling only happens when the target width is smaller than the crop; if
                    // scaling throws, the unscaled crop is still written.
                    if (maxSize.width < croppedFace.getWidth()) {
                        croppedFace = Bitmap.createScaledBitmap(croppedFace, maxSize.width, maxSize.height, true);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    ErrorTracker.getInstance().getReporter().report(e);
                }
                croppedFace.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.close();
            }
            this.callback.onResult(file.getAbsolutePath(), faceBoundaryPoints);
        } catch (FileNotFoundException exc) {
            this.callback.onResult(null, faceBoundaryPoints);
            exc.getMessage();
            ErrorTracker.getInstance().getReporter().report(exc);
        } catch (IOException exc) {
            this.callback.onResult(null, faceBoundaryPoints);
            exc.getMessage();
            ErrorTracker.getInstance().getReporter().report(exc);
        }
    }
}
