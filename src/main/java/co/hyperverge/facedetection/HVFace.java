package co.hyperverge.facedetection;

/**
 * A face found in an image: its location (left, top, right, bottom in pixels).
 */
public class HVFace {
    public final String id;
    public final String directory;
    public float left;
    public float top;
    public float right;
    public float bottom;

    public HVFace(String id, String directory) {
        this.id = id;
        this.directory = directory;
    }

    public void setFaceLocation(float left, float top, float right, float bottom) {
        this.left = Math.min(left, right);
        this.top = Math.min(top, bottom);
        this.right = Math.max(left, right);
        this.bottom = Math.max(top, bottom);
    }
}
