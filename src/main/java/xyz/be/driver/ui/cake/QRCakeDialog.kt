/*
 * Shows a QR bitmap and a fare in a full-screen, transparent-backed dialog that back presses and
 * outside touches do not close. The companion keeps a weak reference to the latest dialog, so each
 * getInstanceAndShow call dismisses any one still showing before building, filling and showing a
 * new one. Dismiss and cancel both clear that reference, and exceptions from show or dismiss are
 * printed rather than thrown.
 */
package xyz.be.driver.ui.cake

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import java.lang.ref.WeakReference
import xyz.be.common.extension.safeDismiss
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.CakeQrCodeBinding

class QRCakeDialog(
  parentContext: Context
) : Dialog(parentContext) {

  val binding = CakeQrCodeBinding.inflate(LayoutInflater.from(parentContext), null, false)

  init {
    setContentView(binding.root)
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    binding.btnClose.setSafeOnClickListener {
      dismiss()
    }
  }

  companion object {
    /**
     * Weak, so the stored dialog and the Context it holds can still be garbage-collected.
     */
    private var instance : WeakReference<QRCakeDialog>? = null
    fun getInstanceAndShow(parentContext: Context, qrBitmap : Bitmap?, fare : String) : QRCakeDialog? {
      instance?.get()?.let {
        if (it.isShowing) {
          it.safeDismiss()
        }
        instance = null
      }
      val dialog = QRCakeDialog(parentContext).setData(qrBitmap, fare)
      instance = WeakReference(dialog)
      dialog.show()

      return instance?.get()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window?.run {
      setBackgroundDrawableResource(android.R.color.transparent)
      setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
  }

  override fun show() {
    try {
      super.show()
    } catch (e : Exception) {
      e.printStackTrace()
    }
  }

  override fun dismiss() {
    try {
      super.dismiss()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    instance = null
  }

  override fun cancel() {
    super.cancel()
    instance = null
  }


  /**
   * A null fare leaves the price text empty and a null bitmap clears the image; returning this
   * lets it chain after the constructor.
   */
  fun setData( bitmap: Bitmap?, fare : String?) : QRCakeDialog {
    binding.run {
      tvPrice.text = fare
      imgQR.setImageBitmap(bitmap)
    }

    return this
  }
}
