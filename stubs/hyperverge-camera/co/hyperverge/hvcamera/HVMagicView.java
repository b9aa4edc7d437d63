// Stand-in for the SDK's camera preview view (camera hardware is not on this host): only the sensor callback type the motion detector reports to.
package co.hyperverge.hvcamera;

public class HVMagicView {

    public interface SensorCallback {
        void onSensorCallback();
    }
}
