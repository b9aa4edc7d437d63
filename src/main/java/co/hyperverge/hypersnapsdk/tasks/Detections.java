package co.hyperverge.hypersnapsdk.tasks;

import java.util.ArrayList;

/**
 * Detections reported to a frame listener.
 */
public class Detections {

    /**
     * One detection: its timing and the face area in percent of the frame (left, top, right,
     * bottom).
     */
    public static class Detection {
        public final long startTime;
        public long endTime;
        public ArrayList<Float> faceCoordinates = new ArrayList<>();

        public Detection(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFaceCoordinates(ArrayList<Float> faceCoordinates) {
            this.faceCoordinates = faceCoordinates;
        }

        public float getLeft() {
            return faceCoordinates.get(0);
        }

        public float getTop() {
            return faceCoordinates.get(1);
        }

        public float getRight() {
            return faceCoordinates.get(2);
        }

        public float getBottom() {
            return faceCoordinates.get(3);
        }
    }
}
