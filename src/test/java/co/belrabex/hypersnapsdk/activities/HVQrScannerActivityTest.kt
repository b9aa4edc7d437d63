package co.belrabex.hypersnapsdk.activities

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import co.belrabex.hvqrmodule.activities.QRScannerActivity
import co.belrabex.hypersnapsdk.HyperSnapSDK
import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HyperSnapParams
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HVQrScannerActivityTest {

    @Test
    fun scannedCodeReachesTheCallersHandler() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        HyperSnapSDK.init(caller, "app-id", "app-key", HyperSnapParams.Region.AsiaPacific)
        var error: HVError? = null
        var result: JSONObject? = null
        HVQrScannerActivity.start(caller) { e, r -> error = e; result = r }

        val intent = shadowOf(caller).nextStartedActivity
        val scanner = Robolectric.buildActivity(QRScannerActivity::class.java, intent).setup().get()
        val matrix = QRCodeWriter().encode("DRIVER-1234", BarcodeFormat.QR_CODE, 200, 200)
        val frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        scanner.onFrame(frame)

        assertNull(error)
        assertEquals("DRIVER-1234", result!!.getString("qrCodeValue"))
    }
}
