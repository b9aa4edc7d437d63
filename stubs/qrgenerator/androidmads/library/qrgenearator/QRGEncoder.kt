// Stand-in for the androidmads QR generator (served on no registry here): encodes text as a QR code bitmap with zxing.
package androidmads.library.qrgenearator

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

object QRGContents {
    object Type {
        const val TEXT = "TEXT_TYPE"
    }
}

class QRGEncoder(private val data: String?, private val bundle: Bundle?, private val type: String, private val dimension: Int) {
    var colorBlack: Int = Color.BLACK
    var colorWhite: Int = Color.WHITE

    fun getBitmap(margin: Int): Bitmap? {
        val content = data ?: return null
        val matrix = MultiFormatWriter().encode(
            content, BarcodeFormat.QR_CODE, dimension, dimension,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to margin)
        )
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) colorBlack else colorWhite
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    fun getBitmap(): Bitmap? = getBitmap(4)
}
