/*
 * Shows a full-screen dialog that cannot be cancelled and lists Delivery4hInformation entries,
 * with at most one copy tracked in the companion's instance field. getInstanceAndShow dismisses
 * any tracked dialog that is showing, builds a new one, fills it through setData, records it and
 * shows it. Item clicks go to the caller's listener and then close the dialog, and dismiss and
 * cancel both clear instance.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.Delivery4hCloseAction
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.DialogDelivery4hBinding
import xyz.be.dispatch_delivery_multiple.in_ride.adapter.Delivery4hAdapter
import xyz.be.dispatch_delivery_multiple.in_ride.adapter.OnItem4hClickListener
import xyz.be.model.Delivery4hInformation

class Delivery4hDialog(
    private val context: Context,
    private val listener: OnItem4hClickListener?
) : Dialog(context) {

    /**
     * The view is inflated with no parent, so the root's own layout params are not applied;
     * onCreate sizes the window instead.
     */
    private val binding: DialogDelivery4hBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_delivery_4h,
        null,
        false
    )

    init {
        setContentView(binding.root)
        // Back presses and taps outside the dialog are ignored, so closing is left to code paths
        // such as an item click or an explicit dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnClose.setSafeOnClickListener { Delivery4hCloseAction(this).invoke(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Any exception from showing, such as a BadTokenException when the context's window is gone,
     * is printed and swallowed, so the caller gets no error.
     */
    override fun show() {
        try {
            super.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // This runs whether or not super.dismiss threw.
        instance = null
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    fun setData(data: List<Delivery4hInformation>, lifecycleOwner: LifecycleOwner?): Delivery4hDialog {
        lifecycleOwner?.let {
            binding.lifecycleOwner = it
        }
        binding.tvCount.text = context.getString(R.string.delivery_4h_num_point, data.size)

        binding.rvDelivery.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@Delivery4hDialog.context)
            // This is a stable sort on isDeliveryFinished: with a Boolean key, false sorts before
            // true, so [done A, open B, done C] becomes [B, A, C].
            val dataSorted = data.sortedBy { it.isDeliveryFinished }.toMutableList()
            adapter = Delivery4hAdapter(this@Delivery4hDialog.context, dataSorted, object : OnItem4hClickListener {
                override fun onItemClick(item: Delivery4hInformation) {
                    listener?.onItemClick(item)
                    // Dismissing after forwarding also clears instance, so one tap both reports
                    // the item and closes the list.
                    dismiss()
                }
            })
        }

        return this
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to threads reading instance outside the
         * synchronized block.
         */
        @Volatile
        var instance: Delivery4hDialog? = null

        fun getInstanceAndShow(
            parentContext: Context,
            data: List<Delivery4hInformation>,
            listener: OnItem4hClickListener? = null,
            lifecycleOwner: LifecycleOwner? = null
        ): Delivery4hDialog? {
            // If the previous dialog is showing, its dismiss already nulls instance; if it is
            // hidden, the reference is simply dropped.
            instance?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                instance = null
            }
            // Construction and assignment happen under the companion lock, show() runs after the
            // lock is released, and the return value reads instance again.
            synchronized(this) {
                Delivery4hDialog(parentContext, listener).setData(data, lifecycleOwner).also {
                    instance = it
                }
            }.show()
            return instance
        }
    }
}
