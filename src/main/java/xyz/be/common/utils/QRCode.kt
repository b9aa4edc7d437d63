/*
 * Renders a string as a black-and-white QR bitmap, optionally stamping a logo in the centre. ZXing
 * produces a bit matrix, which is copied pixel by pixel into an ARGB bitmap. A logo larger than
 * the allowed central box is scaled down before it is drawn over the code.
 */
package xyz.be.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCode {
    @Throws(WriterException::class)
    fun encodeAsQrCodeBitmap(data: String, dimension: Int, logo: Bitmap? = null): Bitmap? {
        val bitMatrix: BitMatrix
        try {
            // Level H is the highest error correction, so the code tolerates the most covered
            // modules.
            val hintMap = hashMapOf<EncodeHintType?, ErrorCorrectionLevel?>(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H
            )
            bitMatrix = MultiFormatWriter().encode(
                data,
                BarcodeFormat.QR_CODE, dimension, dimension, hintMap
            )
        } catch (ex: IllegalArgumentException) {
            // This rejection yields null, while a WriterException still propagates to the caller.
            return null
        }

        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)

        for (y in 0..<bitMatrixHeight) {
            // Row-major layout: for width 300, pixel (x=5, y=2) lands at index 605.
            val offset = y * bitMatrixWidth
            for (x in 0..<bitMatrixWidth) {
                pixels[offset + x] =
                    if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(
            bitMatrixWidth,
            bitMatrixHeight, Bitmap.Config.ARGB_8888
        )
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)

        // The logo box is about a quarter of each side: a 400-px code allows 98.76 px, truncated
        // to 98 when scaling.
        val factor = 0.2469f
        val addHeight = bitmap.height * factor
        val addWidth = bitmap.width * factor

        var clipLogo = logo
        if (logo != null && (logo.width.toFloat() > addWidth || logo.height.toFloat() > addHeight)) {
            // Both sides are set to the box size, so the logo's aspect ratio is not kept.
            clipLogo = Bitmap.createScaledBitmap(logo, addWidth.toInt(), addHeight.toInt(), false)
        }
        if (clipLogo != null) {
            val deltaWidth = clipLogo.getWidth()
            val deltaHeight = clipLogo.getHeight()
            // Centres the logo: (400 − 98) / 2 = 151 px from the left.
            val left = (bitmap.getWidth() * 0.5 - deltaWidth * 0.5).toFloat()
            val top = (bitmap.height * 0.5 - deltaHeight * 0.5).toFloat()
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, Matrix(), null)
            canvas.drawBitmap(clipLogo, left, top, null)
        }
        return bitmap
    }
}
