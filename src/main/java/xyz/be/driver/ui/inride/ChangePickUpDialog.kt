/*
 * Shows an address passed in as a message, with one OK button that runs a callback from the caller
 * and then dismisses. newInstance stores the text under "message_argument", and onViewCreated puts
 * it in the address view. show first looks up an earlier instance under the class-name tag and
 * hands it to the remove extension, then shows this one. onDestroy clears engagementIdChangePickUp
 * in the Koin-injected TransportSharedPref.
 */
package xyz.be.driver.ui.inride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogChangePickUpBinding
import xyz.be.share.TransportSharedPref

class ChangePickUpDialog : SharedDialogFragment() {


    /**
     * Koin resolves this lazily, on first use in onDestroy.
     */
    private val transportSharedPref: TransportSharedPref by inject()

    private lateinit var binding: DialogChangePickUpBinding

    companion object {
        fun newInstance(message: String) =
            ChangePickUpDialog().apply {
                arguments =
                    Bundle().apply {
                        putString("message_argument", message)
                    }
            }
    }

    /**
     * Set by show and not saved in the arguments, so a rebuilt dialog has no callback.
     */
    internal var okCallBack: (() -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogChangePickUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs whenever the fragment is destroyed, however it was closed.
        transportSharedPref.engagementIdChangePickUp = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            arguments?.let {
                // Kotlin's toString on null gives the text "null" when the key is missing.
                tvAddressName.text = it.get("message_argument").toString()
            }
            btnOk.setOnClickListener {
                // The callback runs before the dismissal.
                okCallBack?.invoke()
                dismissSafely()
            }
        }
    }

    fun show(
        manager: FragmentManager,
        okCallBack: (() -> Unit)? = null,
    ) {
        if (!manager.isDestroyed) {
            // Every instance uses the class name as its tag, so any earlier dialog of this type is
            // found here.
            val prevDialog = manager.findFragmentByTag(this::class.java.name) as? ChangePickUpDialog
            prevDialog?.let {
                manager.remove(prevDialog)
            }
        }

        super.show(manager, this::class.java.name)
        // super.show commits later, so the callback is set before OK can be clicked.
        this.okCallBack = okCallBack
    }
}
