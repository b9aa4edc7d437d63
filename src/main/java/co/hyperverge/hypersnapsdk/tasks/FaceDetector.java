package co.hyperverge.hypersnapsdk.tasks;

import java.util.List;

/**
 * Face detection as the capture tasks see it.
 */
public class FaceDetector {

    /**
     * Gives the face box of the captured image: left, top, right, bottom in pixels.
     */
    public interface FaceBoxProvider {
        List<Float> getFaceBox();
    }
}
