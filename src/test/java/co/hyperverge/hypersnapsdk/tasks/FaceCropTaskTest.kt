/*
 * Tests FaceCropTask on a JPEG made in the test. With a face box, the task saves the full image
 * under the given name, writes a crop file and reports the box as integers. With bytes that cannot
 * be decoded, it reports a null path and an empty box.
 */
package co.hyperverge.hypersnapsdk.tasks

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import co.hyperverge.hypersnapsdk.objects.HVFaceConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], application = Application::class)
class FaceCropTaskTest {

    /**
     * A 400×300 plain white JPEG is enough, because the face box comes from the provider rather
     * than from detection.
     */
    private fun capturedJpeg(): ByteArray {
        val image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        image.eraseColor(Color.WHITE)
        val out = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 95, out)
        return out.toByteArray()
    }

    @Test
    fun capturedImageIsSavedWithItsFaceCrop() {
        val dir = Files.createTempDirectory("capture").toFile()
        var path: String? = null
        var boundary: List<Int>? = null
        val faceBox = object : FaceDetector.FaceBoxProvider {
            // The box is left, top, right, bottom: 300 − 100 = 200 wide and 250 − 50 = 200 high,
            // which matches the crop size asserted below.
            override fun getFaceBox() = listOf(100f, 50f, 300f, 250f)
        }

        FaceCropTask(capturedJpeg(), dir.path, faceBox, "selfie.jpg", HVFaceConfig()) { p, b -> path = p; boundary = b }.run()

        assertTrue(File(dir, "selfie.jpg").exists())
        val crop = File(path!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertTrue(File(path!!).name.startsWith("FD_crop_"))
        assertEquals(200, crop.width)
        assertEquals(200, crop.height)
        assertEquals(listOf(100, 50, 300, 250), boundary)
    }

    @Test
    fun bytesThatAreNoImageGiveNoPath() {
        // The path starts non-null, so the null assertion shows that the callback really ran and
        // passed a null path.
        var path: String? = "unset"
        var boundary: List<Int>? = null
        FaceCropTask(byteArrayOf(1, 2, 3), "/tmp", null, "selfie.jpg", HVFaceConfig()) { p, b -> path = p; boundary = b }.run()
        assertNull(path)
        assertEquals(emptyList<Int>(), boundary)
    }
}
