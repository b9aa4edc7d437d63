/*
 * Shows a dialog that cannot be cancelled by back press or outside touch, fills the screen width
 * over a transparent window background, and closes itself about 3000 ms after it is first created.
 * The companion keeps the last dialog made through getInstanceAndShow in a shared field. dismiss
 * and cancel clear that field, and any earlier tracked dialog is closed before a new one is made.
 * Failures inside show and dismiss are swallowed, and any dismissal runs the listener installed by
 * setAutoDismissListener.
 */
package xyz.be.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import xyz.be.home.databinding.DialogBeforeEndTripHomeDispatchBinding

class BeforeEndHomeDispatchTripDialog(context: Context) : Dialog(context) {

    companion object {
        /**
         * Volatile makes a write from any thread visible to all readers, but only the creation
         * step below is inside synchronized.
         */
        @Volatile
        @JvmField
        var currentDialog: BeforeEndHomeDispatchTripDialog? = null

        fun getInstanceAndShow(context: Context, listener: ((Dialog) -> Unit)? = null): BeforeEndHomeDispatchTripDialog? {

            // Closing and releasing the earlier dialog first means a new call replaces the old
            // dialog on screen.
            currentDialog?.let {
                if(it.isShowing) it.dismiss()
                currentDialog = null
            }
            val dialog = synchronized(this) {
                val created = BeforeEndHomeDispatchTripDialog(context)
                    .setAutoDismissListener(listener)
                currentDialog = created
                created
            }
            dialog.show()
            // This reads the shared field again, so the result is whatever is tracked at return
            // time and is not necessarily the local dialog.
            return currentDialog
        }
    }

    @JvmField
    val binding: DialogBeforeEndTripHomeDispatchBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_before_end_trip_home_dispatch, null, false)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Dialog.cancel ends up in dismiss, and this line then clears the field whichever instance it
     * holds.
     */
    override fun cancel() {
        super.cancel()
        currentDialog = null
    }

    /**
     * Errors from closing the window are ignored, so currentDialog is always cleared when it
     * still tracks this dialog.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception){
        }
        if (currentDialog === this) currentDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // onCreate runs on the first show, so the timer counts from then, and its dismiss also
        // triggers the dismiss listener.
        CoroutineScope(Dispatchers.Main).launch {  delay(3000);dismiss() }
    }

    override fun show() {
      try{
       super.show()
      }catch(e : Exception){

      }
    }

    /**
     * A null listener still installs a dismiss listener that does nothing, and returning this lets
     * the call chain after the constructor.
     */
    fun setAutoDismissListener(listener: ((Dialog) -> Unit)?): BeforeEndHomeDispatchTripDialog {
        setOnDismissListener {
            listener?.invoke(this@BeforeEndHomeDispatchTripDialog)
        }
        return this

    }

}
