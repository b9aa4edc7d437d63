/*
 * Keeps at most one tracked full-width, non-cancelable loading dialog, referenced weakly from the
 * companion. getInstanceAndShow first clears out any live tracked instance, then creates and shows
 * a new one only when show is true. Overridden dismiss and cancel reset the shared reference, and
 * show and dismiss swallow exceptions.
 */
package xyz.be.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.ref.WeakReference
import xyz.be.common.databinding.DialogLoadingBinding
import xyz.be.common.extension.safeDismiss

class LoadingDialog(context: Context, show: Boolean) : Dialog(context) {

    companion object {

        /**
         * A weak reference so the companion does not keep a dialog and its Context alive.
         */
        private var instanceRef: WeakReference<LoadingDialog>? = null

        // Dismisses the tracked dialog, then shows a new one if requested.
        fun getInstanceAndShow(context: Context, show: Boolean): LoadingDialog? {
            instanceRef?.let {
                // A live instance that is hidden while show is true is not dismissed, but it is no
                // longer tracked.
                it.get()?.let { instance ->
                    if (instance.isShowing || !show) {
                        instance.safeDismiss()
                    }
                    // Cleared before any new instance is created, so the old instance's dismiss
                    // cannot wipe the new reference.
                    instanceRef = null
                }
            }

            if (show) {
                val newInstance = LoadingDialog(context, show)
                instanceRef = WeakReference(newInstance)
                newInstance.show()
            }
            // Returns null when show is false.
            return instanceRef?.get()
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, because the dialog window becomes the parent through
        // setContentView.
        val binding = DialogLoadingBinding.inflate(inflater, null, false)
        try {
            setContentView(binding.root)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cancel() {
        super.cancel()
        instanceRef = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
        instanceRef = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.also { w ->
            w.setBackgroundDrawableResource(android.R.color.transparent)
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Together with the line below, this means the loading dialog can only be closed from
            // code.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }
}
