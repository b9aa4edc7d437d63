// Stand-in for Flutter's plugin listener interfaces.
package io.flutter.plugin.common;

import android.content.Intent;

/**
 * Lacks Flutter's registrarFor and its other listener types.
 */
public interface PluginRegistry {
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
