/*
 * Encodes a non-empty string as a text QR bitmap and opens QRCakeDialog with it and the fare; if
 * encoding throws, the dialog opens without an image, and an empty string opens nothing.
 */
package xyz.be.driver.ui.cake

import android.content.Context
import android.graphics.Bitmap
import xyz.be.common.utils.QRGEncoder
import xyz.be.common.utils.QRGType

class QRCakeUtils {

  fun showQRCake(context: Context, qrCode: String, fare : String) {
    if (qrCode.isNotEmpty()) {
      var qrBitmap: Bitmap? = null
      try {
        qrBitmap = QRGEncoder.encodeAsBitmap(QRGType.TEXT, qrCode)
      } catch (e: Exception) {
        e.printStackTrace()
      }

      QRCakeDialog.getInstanceAndShow(context, qrBitmap, fare)
    }
  }

  companion object {
    fun newInstance() = QRCakeUtils()
  }
}
