/*
 * Runs a QR scan end to end under Robolectric. The SDK is initialised from a plain caller
 * activity, and the scanner is started with a callback. The scanner activity is then built from
 * the intent the caller fired. The camera is fed a generated code picture through a system
 * property. The test checks that the callback got the decoded value and no error.
 */
package co.hyperverge.hypersnapsdk.activities

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import co.hyperverge.hvqrmodule.activities.QRScannerActivity
import co.hyperverge.hypersnapsdk.HyperSnapSDK
import co.hyperverge.hypersnapsdk.objects.HVError
import co.hyperverge.hypersnapsdk.objects.HyperSnapParams
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], application = Application::class)
class HVQrScannerActivityTest {

    @Test
    fun scannedCodeReachesTheCallersHandler() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        HyperSnapSDK.init(caller, "app-id", "app-key", HyperSnapParams.Region.AsiaPacific)
        var error: HVError? = null
        var result: JSONObject? = null
        // The callback only records what it receives. Both values are checked after the scanner
        // has finished.
        HVQrScannerActivity.start(caller) { e, r -> error = e; result = r }

        // The phone's camera is pointed at a picture of the code.
        val matrix = QRCodeWriter().encode("DRIVER-1234", BarcodeFormat.QR_CODE, 200, 200)
        val frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // BitMatrix is indexed [x, y], so each set module becomes a black pixel on a white 200×200
        // frame.
        for (x in 0 until 200) for (y in 0 until 200) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val picture = File.createTempFile("qrcode", ".png").apply { outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The property is cleared in finally, so a failing assertion does not leave it set for
        // later tests.
        System.setProperty("camera", picture.path)
        try {
            val intent = shadowOf(caller).nextStartedActivity
            val scanner = Robolectric.buildActivity(QRScannerActivity::class.java, intent).setup().get()
            // Idling the main looper runs the scanner's posted work before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(scanner.isFinishing)
        } finally {
            System.clearProperty("camera")
        }

        assertNull(error)
        assertEquals("DRIVER-1234", result!!.getString("qrCodeValue"))
    }
}
