package co.hyperverge.hypersnapsdk.tasks;

/**
 * Keeps the latest frame whose single face was located, for the detection thread's next
 * intensity sample.
 */
public class FrameDataStore {

    private static volatile FrameData latest;

    public static FrameData getLatest() {
        return latest;
    }

    public static void setLatest(FrameData frameData) {
        latest = frameData;
    }

    public static class FrameData extends Detections.Detection {
        public FrameData(long startTime) {
            super(startTime);
        }
    }
}
