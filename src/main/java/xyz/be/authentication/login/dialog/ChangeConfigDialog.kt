/*
 * Shows a dimmed, full-width dialog that passes a chosen base URL string to the caller's callback.
 * The string is either text typed into the edit field or one of two fixed addresses behind the QA
 * and staging buttons. Each choice calls the callback before dismissing, so the caller gets the
 * value while the dialog is still showing.
 */
package xyz.be.authentication.login.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import xyz.be.authentication.R
import xyz.be.common.utils.setSafeOnClickListener

class ChangeConfigDialog(
    context: Context,
    val callback: ((String) -> Unit)? = null
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_change_config)

        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Dim level runs from 0 (none) to 1 (opaque), and it only applies because
            // FLAG_DIM_BEHIND is added on the line above.
            attributes.dimAmount = 0.6f
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Custom base URL typed by the user
        findViewById<AppCompatButton>(R.id.btnOk).setSafeOnClickListener {
            val code = findViewById<AppCompatEditText>(R.id.edtCode).text.toString()

            // Blank or whitespace-only input keeps the dialog open and skips the callback. Any
            // other text is passed exactly as typed, untrimmed.
            if (code.isNotBlank()) {
                callback?.invoke(code)
                dismiss()
            }
        }

        findViewById<AppCompatButton>(R.id.btnQA).setSafeOnClickListener {
            callback?.invoke("https://gw-qa.example/")
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.btnStag).setSafeOnClickListener {
            callback?.invoke("https://gw.example/")
            dismiss()
        }
    }
}
