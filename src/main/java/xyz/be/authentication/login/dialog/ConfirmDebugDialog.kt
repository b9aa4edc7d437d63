/*
 * Guards a debug action behind a fixed access code typed into the dialog. Tapping OK reads the
 * edit field, and only on an exact match does it call the no-argument callback and dismiss. Any
 * other input, blank included, keeps the dialog open and shows the error text.
 */
package xyz.be.authentication.login.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import xyz.be.authentication.R
import xyz.be.common.utils.setSafeOnClickListener

class ConfirmDebugDialog(
    context: Context,
    val callback: (() -> Unit)? = null
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_confirm_debug)

        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes.dimAmount = 0.6f
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        findViewById<AppCompatButton>(R.id.btnOk)!!.setSafeOnClickListener {
            val code = findViewById<AppCompatEditText>(R.id.edtCode)!!.text.toString()

            // Debug access code
            if (code == "3131") {
                // The comparison is exact, so extra spaces or characters fail.
                callback?.invoke()
                dismiss()
            } else {
                // Nothing hides the error again, so it stays visible across later attempts until
                // the dialog closes.
                findViewById<TextView>(R.id.tvError)!!.visibility = View.VISIBLE
            }
        }
    }
}
