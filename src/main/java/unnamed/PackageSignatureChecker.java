/*
 * Asks PackageManager whether the named package has a signing certificate with the given SHA-256
 * digest bytes.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageSignatureChecker {
    public static boolean hasSigningCertificate(PackageManager packageManager, String packageName, byte[] certificate) {
        return packageManager.hasSigningCertificate(packageName, certificate, PackageManager.CERT_INPUT_SHA256);
    }
}
