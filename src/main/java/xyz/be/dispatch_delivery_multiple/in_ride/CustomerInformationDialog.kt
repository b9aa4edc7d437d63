/*
 * Shows a full-screen dialog that lists drop-off points in a RecyclerView, with unfinished points
 * placed first. getInstanceAndShow closes any showing tracked dialog, then builds a new one, fills
 * it through setData and shows it. setData wraps the caller's listener, so a row click reaches the
 * caller only when clickable is true, and the dialog always closes. DropOffAdapter binds each item
 * through DropOffViewHolder. The holder styles the row by its delivery status and, for open
 * deliveries, shows the action views and wires the call button.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.DialogDeliveryPointBinding
import xyz.be.dispatch_delivery_multiple.databinding.ItemDeliveryPointBinding
import xyz.be.model.DeliveryStatus
import xyz.be.model.DropOffInformation

/**
 * clickable decides both whether row clicks reach listener and whether the action views appear on
 * open rows.
 */
class CustomerInformationDialog(context: Context, private val clickable: Boolean, private val listener: OnItemClickListener?) : Dialog(context) {

    private val binding: DialogDeliveryPointBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_delivery_point,
            null,
            false
        )

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // With back presses and outside taps disabled, this button and a row click are the only
        // ways the dialog closes on its own.
        binding.btnClose.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun cancel() {
        super.cancel()
        instance = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even when super.dismiss throws, so a later getInstanceAndShow starts fresh.
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // The window is sized to fill the screen in both directions.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setData(
        dropOffInformation: List<DropOffInformation>,
        lifecycleOwner: LifecycleOwner?,
    ): CustomerInformationDialog {
        // The owner is attached to the dialog binding only when one is passed; null leaves it
        // unset.
        lifecycleOwner?.let(binding::setLifecycleOwner)
        // The count uses the full list, so completed and cancelled points are included.
        binding.tvCount.text = context.getString(R.string.delivery_num_point, dropOffInformation.size)
        binding.rvDeliveries.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CustomerInformationDialog.context)
            // Stable sort on the finished flag: false sorts before true, so [finished A, open B,
            // finished C] becomes [B, A, C].
            val items = dropOffInformation.sortedBy {
                it.isDeliveryFinished()
            }.toMutableList()
            adapter = DropOffAdapter(data = items, listener = object : OnItemClickListener {
                override fun onItemClick(item: DropOffInformation) {
                    // When clickable is false, the click still closes the dialog but the caller is
                    // never told.
                    if (clickable) listener?.onItemClick(item)
                    dismiss()
                }
            }, clickable)
        }
        return this
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    interface OnItemClickListener {
        fun onItemClick(item: DropOffInformation)
    }


    class DropOffAdapter(
        private val data: List<DropOffInformation>,
        private val listener: OnItemClickListener, private val clickable: Boolean
    ) :
        RecyclerView.Adapter<DropOffViewHolder>() {

        /**
         * Created once from the first parent's context and reused for every later row.
         */
        private lateinit var mLayoutInflater: LayoutInflater

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: DropOffViewHolder, position: Int) {
            holder.bindTo(data[position], clickable)
            // Each bind replaces the listener, so a recycled view reports the item it was last
            // bound to.
            holder.itemView.setSafeOnClickListener {
                listener.onItemClick(data[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropOffViewHolder {
            if (::mLayoutInflater.isInitialized.not()) {
                mLayoutInflater = LayoutInflater.from(parent.context)
            }
            return DropOffViewHolder(
                mLayoutInflater.inflate(R.layout.item_delivery_point, parent, false)
            )
        }
    }


    class DropOffViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

        private val binding = ItemDeliveryPointBinding.bind(parent)

        fun bindTo(dropOffInfo: DropOffInformation, clickable: Boolean) {
            binding.dropOffInformation = dropOffInfo
            // Status is compared with the enum's value field, so it holds the raw value, not the
            // enum itself.
            when (dropOffInfo.status) {
                DeliveryStatus.COMPLETED.value -> {
                    // Completed and cancelled rows are disabled and their right-side area is
                    // hidden; the two cases differ only in the colour of the status strip.
                    binding.itemView.apply {
                        isClickable = false
                        isEnabled = false
                        setCardBackgroundColor(Color.parseColor("#F6F7F8"))
                    }
                    binding.statusColoredView.setBackgroundColor(Color.parseColor("#4BA839"))
                    binding.dropOffView.mBinding.viewRightSide.beGone()
                }
                DeliveryStatus.CANCELLED.value -> {
                    binding.itemView.apply {
                        isClickable = false
                        isEnabled = false
                        setCardBackgroundColor(Color.parseColor("#F6F7F8"))
                    }
                    binding.statusColoredView.setBackgroundColor(Color.parseColor("#BF3D00"))
                    binding.dropOffView.mBinding.viewRightSide.beGone()
                }
                else -> {
                    // Rows are re-enabled explicitly because holders are recycled from disabled
                    // rows, and a reused view would otherwise stay disabled.
                    binding.itemView.apply {
                        isClickable = true
                        isEnabled = true
                        setCardBackgroundColor(Color.WHITE)
                    }
                    binding.statusColoredView.setBackgroundColor(Color.WHITE)
                    binding.dropOffView.mBinding.apply {
                        // The right side and deliver button are hidden when the dialog was opened
                        // as not clickable.
                        viewRightSide.beVisibleIf(clickable)
                        btnDeliverThisOrder.beVisibleIf(clickable)
                        btnCallReceiver.setSafeOnClickListener {
                            // With no phone number, tapping the call button does nothing.
                            dropOffInfo.dropOffPhoneNo?.let {
                                btnCallReceiver.context.callPhoneNumber(it)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: CustomerInformationDialog? = null

        fun getInstanceAndShow(
            context: Context,
            clickable: Boolean,
            dropOffInformation: List<DropOffInformation>,
            listener: OnItemClickListener? = null,
            lifecycleOwner: LifecycleOwner? = null,
        ): CustomerInformationDialog? {
            // Closes a previous dialog that is still showing before building a new one; the field
            // is nulled either way.
            if (instance != null) {
                if (instance!!.isShowing) {
                    instance?.dismiss()
                }
                instance = null
            }
            synchronized(this) {
                instance =
                    CustomerInformationDialog(context, clickable, listener).setData(dropOffInformation, lifecycleOwner)
            }
            instance!!.show()
            // Returns the dialog that was just shown, so the caller can keep a handle to it.
            return instance
        }
    }
}
