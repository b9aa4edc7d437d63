/*
 * Reads the current flash mode string from a_2.w and reports it to the callback object held in
 * HVMagicView.f. A null mode goes to onFlashNull, and each of the four known modes, torch, off, on
 * and auto, goes to its own callback. Any other string triggers no callback at all. Exceptions
 * raised along the way are caught, so run ends quietly.
 */
package unnamed;

import android.hardware.Camera;

import co.hyperverge.hvcamera.HVMagicView;

public final class FlashModeApplier implements Runnable {
    @Override
    public final void run() {
        // The catch also covers exceptions thrown inside the HVMagicView.f callbacks, including a
        // NullPointerException when f itself is null, so run does not pass them on.
        try {
            final String flashMode = co.hyperverge.hvcamera.magicfilter.camera.a_2.w;
            if (flashMode == null) {
                HVMagicView.f.onFlashNull();
            }
            else {
                // -1 marks an unmatched mode; it hits no case in the second switch, so an unknown
                // string ends the run without any callback.
                int mode = -1;
                // Works like a Java switch on a String: the hash code picks a candidate case, and
                // equals confirms it, because different strings can share a hash code.
                switch (flashMode.hashCode()) {
                    case 110547964: {
                        if (flashMode.equals("torch")) {
                            mode = 2;
                            break;
                        }
                        break;
                    }
                    case 109935: {
                        if (flashMode.equals("off")) {
                            mode = 0;
                            break;
                        }
                        break;
                    }
                    case 3551: {
                        if (flashMode.equals("on")) {
                            mode = 3;
                            break;
                        }
                        break;
                    }
                    case 3005871: {
                        if (flashMode.equals("auto")) {
                            mode = 1;
                            break;
                        }
                        break;
                    }
                }
                // Local codes: 0 off, 1 auto, 2 torch, 3 on. They only link the two switches, so
                // both switches must change together.
                switch (mode) {
                    case 0: {
                        HVMagicView.f.onFlashOff();
                        break;
                    }
                    case 1: {
                        HVMagicView.f.onFlashAuto();
                        break;
                    }
                    case 2: {
                        HVMagicView.f.onFlashTorchOn();
                        break;
                    }
                    case 3: {
                        HVMagicView.f.onFlashOn();
                        break;
                    }
                }
            }
        }
        catch (Exception ex) {
            final Camera camera = co.hyperverge.hvcamera.magicfilter.camera.a_2.a;
            ex.getMessage();
        }
    }
}
