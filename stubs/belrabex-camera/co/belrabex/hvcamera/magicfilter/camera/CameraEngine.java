// Stand-in for the SDK's camera engine (camera hardware is not on this host): keeps the exposure it is given and the pending focus event.
package co.belrabex.hvcamera.magicfilter.camera;

public class CameraEngine {

    public static double exposure;
    public static Object event;

    public static void setExposure(double value) {
        exposure = value;
    }

    public static void clearEvent(Object value) {
        event = value;
    }
}
