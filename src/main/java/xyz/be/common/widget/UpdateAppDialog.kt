/*
 * show keeps a single dialog on screen. It dismisses any dialog still held in the weak reference,
 * fills a new one with the title and message, records it and shows it. Back presses and outside
 * touches are ignored, so only the buttons close it. Every dismiss, even one where the platform
 * call threw, clears the record.
 */
package xyz.be.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.ref.WeakReference
import xyz.be.common.databinding.DialogUpdateAppBinding
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.safeDismiss
import xyz.be.common.utils.setSafeOnClickListener

/**
 * Tells the driver a new app version is out. A forced update has no skip button and stays open
 * after update is tapped, so the app cannot be used until it is updated.
 */
class UpdateAppDialog(context: Context) : Dialog(context) {

    companion object {
        private var currentInstance: WeakReference<UpdateAppDialog>? = null

        fun show(
            context: Context,
            title: String,
            message: String,
            isForce: Boolean,
            onUpdateClicked: () -> Unit,
        ): UpdateAppDialog? {
            currentInstance?.get()?.let {
                if (it.isShowing) it.safeDismiss()
                // The record is cleared whether or not the old dialog was still showing.
                currentInstance = null
            }
            UpdateAppDialog(context).apply {
                binding.tvTitle.text = title
                binding.tvMessage.text = message
                // Skip is offered only when the update is not forced.
                binding.btnSkip.beVisibleIf(!isForce)
                binding.btnSkip.setSafeOnClickListener { dismiss() }
                binding.btnUpdate.setSafeOnClickListener {
                    onUpdateClicked()
                    // After a forced update's callback, the dialog stays open and keeps blocking
                    // the screen.
                    if (!isForce) dismiss()
                }
                currentInstance = WeakReference(this)
                show()
            }
            return currentInstance?.get()
        }
    }

    val binding: DialogUpdateAppBinding = DialogUpdateAppBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        // Not cancellable, so back cannot close a forced update.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (tr: Exception) {
            // no op
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ex: Exception) {
            // ignore
        }
        // The record is cleared even if the platform dismiss threw.
        currentInstance = null
    }
}
