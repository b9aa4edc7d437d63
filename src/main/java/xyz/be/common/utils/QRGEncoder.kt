/*
 * Turns a string, or a Bundle of contact or location fields, into a QR code Bitmap. encodeAsBitmap
 * first builds a text payload from the QRGType: content wrapped in a mailto, tel or sms scheme, a
 * MECARD-style record assembled from extras, or a geo URI. It then adds a UTF-8 character-set hint
 * only when the payload needs one, has ZXing's MultiFormatWriter produce a bit matrix, and copies
 * that matrix into black and white ARGB pixels. The object holds no mutable state, so calls are
 * independent of each other.
 */
package xyz.be.common.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.util.EnumMap

object QRGEncoder {

    /**
     * Contact phone and email keys are read in this order, and each present key adds one TEL or
     * EMAIL entry; absent keys are skipped.
     */
    private val phoneKeys = arrayOf("phone", "secondary_phone", "tertiary_phone")
    private val emailKeys = arrayOf("email", "secondary_email", "tertiary_email")

    private val barcodeFormat = BarcodeFormat.QR_CODE


    /**
     * Backslash-escapes ':' and ';' because they separate MECARD fields, so "a:b;c" becomes
     * "a\:b\;c"; a string containing neither is returned unchanged.
     */
    private fun escapeDelimiters(str: String): String {
        if (str.contains(":").not() && str.contains(";").not()) return str
        return str.map {
            if (it == ':' || it == ';') "\\$it" else "$it"
        }.joinToString(separator = "")
    }

    /**
     * Returns "UTF-8" when any char code is above 0xFF, otherwise null so that no hint is passed;
     * "café" needs none because é is 0xE9.
     */
    private fun String.checkCharacterEncoding(): String? {
        return when {
            any { it.code > 0xFF } -> "UTF-8"
            else -> null
        }
    }

    /**
     * Encodes the given content as a QR code bitmap.
     */
    @Throws(WriterException::class)
    fun encodeAsBitmap(
        type: QRGType,
        content: String?,
        extras: Bundle? = null,
        dimension: Int = 400
    ): Bitmap? {
        // Blank content yields null for every type, including CONTACT and LOCATION, whose payloads
        // are otherwise built only from extras.
        if (content == null || content.isBlank()) return null
        val payload = when (type) {
            QRGType.TEXT -> content
            QRGType.EMAIL -> "mailto:${content.trim()}"
            QRGType.PHONE -> "tel:${content.trim()}"
            QRGType.SMS -> "sms:${content.trim()}"
            QRGType.CONTACT -> {
                // Null extras make the payload null, which leads to a null bitmap.
                extras?.let { extrasIt ->
                    val sb = StringBuilder(100)

                    extrasIt.getString("name")?.let {
                        val checked = it.trim()
                        sb.append("MECARD:N:").append(escapeDelimiters(checked)).append(';');
                    }
                    extrasIt.getString("postal")?.let {
                        val checked = it.trim();
                        sb.append("ADR:").append(escapeDelimiters(checked)).append(';');
                    }

                    phoneKeys.forEach { phoneKey ->
                        extrasIt.getString(phoneKey)?.let {
                            val checked = it.trim()
                            sb.append("TEL:").append(escapeDelimiters(checked)).append(';');
                        }
                    }
                    emailKeys.forEach { emailKey ->
                        extrasIt.getString(emailKey)?.let {
                            val checked = it.trim()
                            sb.append("EMAIL:").append(escapeDelimiters(checked)).append(';');
                        }
                    }
                    extrasIt.getString("URL_KEY")?.let {
                        val checked = it.trim();
                        sb.append("URL:").append(checked).append(';');
                    }
                    extrasIt.getString("NOTE_KEY")?.let {
                        val checked = it.trim();
                        sb.append("NOTE:").append(escapeDelimiters(checked)).append(';');
                    }

                    // The extra ';' closes the record, so it ends in ";;".
                    sb.append(';').toString()
                }
            }
            QRGType.LOCATION -> {
                extras?.let {
                    // Bundle.getFloat returns 0f for a missing key, and if either coordinate is 0f
                    // the payload is null; LAT 10.5 with LONG 106.7 gives "geo:10.5,106.7".
                    val lat = it.getFloat("LAT")
                    val lng = it.getFloat("LONG")
                    if (lat != 0f && lng != 0f) {
                        "geo:${lat},${lng}"
                    } else {
                        null
                    }
                }
            }
        } ?: return null
        val encoding = payload.checkCharacterEncoding()
        val hints: Map<EncodeHintType, Any>? = if (encoding == null) {
            null
        } else {
            val map = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            map[EncodeHintType.CHARACTER_SET] = encoding
            map
        }
        // May throw WriterException, which is declared to callers through @Throws.
        val bitMatrix = MultiFormatWriter().encode(
            payload,
            barcodeFormat,
            dimension,
            dimension,
            hints
        )
        // The actual matrix size is read back rather than assumed to equal dimension.
        val matrixWidth = bitMatrix.width
        val matrixHeight = bitMatrix.height

        val pixels = IntArray(matrixWidth * matrixHeight)
        var offset: Int
        for (y in 0 until matrixHeight) {
            // Pixels are stored row-major at y * width + x; with width 400, the pixel at (5, 2)
            // lands at index 805.
            offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(
            matrixWidth,
            matrixHeight,
            Bitmap.Config.ARGB_8888
        ).apply {
            // A stride of matrixWidth matches the row layout used to fill pixels.
            setPixels(
                pixels,
                0,
                matrixWidth,
                0,
                0,
                matrixWidth,
                matrixHeight
            )
        }
    }
}
