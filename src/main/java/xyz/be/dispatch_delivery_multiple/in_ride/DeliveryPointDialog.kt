/*
 * Shows a full-screen dialog that cannot be cancelled and lists drop-off points; the nested
 * adapter and view holder style each row by its delivery status. The companion tracks at most one
 * dialog: getInstanceAndShow dismisses any that is showing, builds a new one, calls setData,
 * stores it in instance and shows it, while dismiss and cancel reset instance. The clickable flag
 * passes from the constructor into the adapter and holder. There it decides whether the caller
 * hears about a tapped row and whether the per-row actions are visible.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DeliveryPointCloseAction
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.DialogDeliveryPointBinding
import xyz.be.dispatch_delivery_multiple.databinding.ItemDeliveryPointBinding
import xyz.be.model.DeliveryStatus
import xyz.be.model.DropOffInformation

class DeliveryPointDialog(
    context: Context,
    private val clickable: Boolean,
    private val listener: OnItemClickListener?
) : Dialog(context) {

    /**
     * This is the callback for a chosen drop-off row; setData wraps the caller's listener in its
     * own implementation so the dialog can also close itself.
     */
    interface OnItemClickListener {
        fun onItemClick(item: DropOffInformation)
    }

    private val binding: DialogDeliveryPointBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_delivery_point,
        null,
        false
    )

    init {
        setContentView(binding.root)
        // Back presses and outside taps are ignored, so closing comes from code paths such as a
        // row tap or an explicit dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnClose.setSafeOnClickListener { DeliveryPointCloseAction(this).invoke(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Exceptions from showing are printed and swallowed, so a failed show leaves the dialog hidden
     * without telling the caller.
     */
    override fun show() {
        try {
            super.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The companion reference is cleared after the dismiss attempt, even if super.dismiss
        // threw.
        instance = null
    }

    fun setData(dropOffInformation: List<DropOffInformation>, lifecycleOwner: LifecycleOwner?): DeliveryPointDialog {
        lifecycleOwner?.let {
            binding.lifecycleOwner = it
        }
        binding.tvCount.text = context.getString(R.string.delivery_num_point, dropOffInformation.size)

        binding.rvDeliveries.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@DeliveryPointDialog.context)
            // The stable sort keeps the input order within each group; with a Boolean key, false
            // comes first, so [done X, open Y] becomes [Y, X].
            val dataSorted = dropOffInformation.sortedBy { it.isDeliveryFinished }.toMutableList()
            adapter = DropOffAdapter(dataSorted, object : OnItemClickListener {
                override fun onItemClick(item: DropOffInformation) {
                    // When clickable is false, a tap still closes the dialog but the caller's
                    // listener is never called.
                    if (clickable) {
                        listener?.onItemClick(item)
                    }
                    dismiss()
                }
            }, clickable)
        }

        return this
    }

    companion object {
        @Volatile
        var instance: DeliveryPointDialog? = null

        fun getInstanceAndShow(
            context: Context,
            clickable: Boolean,
            dropOffInformation: List<DropOffInformation>,
            listener: OnItemClickListener? = null,
            lifecycleOwner: LifecycleOwner? = null
        ): DeliveryPointDialog? {
            // Dismissing a dialog that is showing already nulls instance through the override; a
            // hidden one is only dropped here.
            instance?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                instance = null
            }
            // Creation and assignment are done under the companion lock, and show() is called on
            // the result after the lock is released.
            synchronized(this) {
                DeliveryPointDialog(context, clickable, listener).setData(dropOffInformation, lifecycleOwner).also {
                    instance = it
                }
            }.show()
            return instance
        }
    }

    /**
     * The adapter holds the sorted list, passes clickable to each holder, and routes row taps to
     * the dialog's wrapper listener.
     */
    class DropOffAdapter(
        private val items: List<DropOffInformation>,
        private val listener: OnItemClickListener,
        private val clickable: Boolean
    ) : RecyclerView.Adapter<DropOffViewHolder>() {

        private lateinit var mLayoutInflater: LayoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropOffViewHolder {
            // The inflater is created once from the first parent's context and reused for every
            // later view holder.
            if (!::mLayoutInflater.isInitialized) {
                mLayoutInflater = LayoutInflater.from(parent.context)
            }
            return DropOffViewHolder(mLayoutInflater.inflate(R.layout.item_delivery_point, parent, false))
        }

        override fun onBindViewHolder(holder: DropOffViewHolder, position: Int) {
            holder.bindTo(items[position], clickable)
            // The click listener is set again on each bind, and items[position] is read when the
            // tap happens, using the position captured at that bind.
            holder.itemView.setSafeOnClickListener {
                listener.onItemClick(items[position])
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class DropOffViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ItemDeliveryPointBinding = ItemDeliveryPointBinding.bind(view)

        /**
         * Completed and cancelled rows disable the card and hide the right-side view; any other
         * status enables the card and resets both colors to white.
         */
        fun bindTo(dropOffInfo: DropOffInformation, clickable: Boolean) {
            binding.dropOffInformation = dropOffInfo

            when (dropOffInfo.status) {
                // Completed and cancelled rows differ only in the color of the status strip.
                DeliveryStatus.COMPLETED.value -> {
                    binding.itemView.isClickable = false
                    binding.itemView.isEnabled = false
                    binding.itemView.setCardBackgroundColor(Color.parseColor("#F6F7F8"))
                    binding.statusColoredView.setBackgroundColor(Color.parseColor("#4BA839"))
                    binding.dropOffView.mBinding.viewRightSide.beGone()
                }
                DeliveryStatus.CANCELLED.value -> {
                    binding.itemView.isClickable = false
                    binding.itemView.isEnabled = false
                    binding.itemView.setCardBackgroundColor(Color.parseColor("#F6F7F8"))
                    binding.statusColoredView.setBackgroundColor(Color.parseColor("#BF3D00"))
                    binding.dropOffView.mBinding.viewRightSide.beGone()
                }
                else -> {
                    binding.itemView.isClickable = true
                    // A recycled view may still be disabled from a finished item
                    binding.itemView.isEnabled = true
                    binding.itemView.setCardBackgroundColor(Color.WHITE)
                    binding.statusColoredView.setBackgroundColor(Color.WHITE)
                    with(binding.dropOffView.mBinding) {
                        // The right-side view and the deliver button are tied to the dialog's
                        // clickable flag, not to the row's status.
                        viewRightSide.beVisibleIf(clickable)
                        btnDeliverThisOrder.beVisibleIf(clickable)
                        btnCallReceiver.setSafeOnClickListener {
                            // If dropOffPhoneNo is null, a tap on the call button does nothing.
                            dropOffInfo.dropOffPhoneNo?.let { phoneNo ->
                                btnCallReceiver.context.callPhoneNumber(phoneNo)
                            }
                        }
                    }
                }
            }
        }
    }
}
