/*
 * Declares the view type paired with CameraView, taking frame detections with region, polygon and
 * orientation data, raw image buffers, capture start and image saving.
 */
package co.hyperverge.hypersnapsdk.capture.view;

import co.hyperverge.hypersnapsdk.base.BaseView;
import co.hyperverge.hypersnapsdk.tasks.Detections.Detection;

import java.util.ArrayList;
import java.util.List;

public interface FrameListener extends BaseView
{
    void onFrameDetected(ArrayList<Integer> regionOfInterest, Detection detection, int votingOrientation,
                         int iou, List<ArrayList<Integer>> polygon);

    void setEnabled(boolean enabled);

    /**
     * Carries the raw image buffer with its width, height and orientation, plus two separate
     * spoof-check flags.
     */
    void onImageData(byte[] imageData, int width, int height, int orientation, int nx, int ny, int angle,
                     boolean isSpoofNative, boolean isSpoofMagBased);

    boolean isReady();

    void saveImage(byte[] yuv, String nativeBarrelDistortionCorrectAndCrop, String hvcdg);

    void onCaptureStart();
}
