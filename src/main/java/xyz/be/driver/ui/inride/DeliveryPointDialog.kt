/*
 * Shows a full-screen, non-cancellable list of drop-off points, ordered so that in-progress stops
 * come first and finished ones last. A companion factory keeps a weak reference to the open dialog
 * and closes it before building and showing a new one. The adapter and view holder render each
 * stop by its status. Item taps go through a wrapper that always dismisses the dialog and reaches
 * the caller's listener only when the dialog was made clickable. Both dismiss and cancel clear the
 * shared reference, so the next factory call starts fresh.
 */
package xyz.be.driver.ui.inride

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import unnamed.DismissDialogLambda
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.safeDismiss
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogDeliveryPointBinding
import xyz.be.driver.databinding.ItemDeliveryPointBinding
import xyz.be.model.DeliveryStatus
import xyz.be.model.DropOffInformation

/**
 * Back presses and outside touches are disabled, so the dialog closes only through the close
 * button, an item tap or the companion factory.
 */
class DeliveryPointDialog(context: Context, private val clickable: Boolean, private val listener: OnItemClickListener?) : Dialog(context) {
    private val binding = DialogDeliveryPointBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnClose.setSafeOnClickListener(DismissDialogLambda(this))
    }

    /**
     * Clears the shared reference so the factory does not later try to dismiss a dialog that is
     * already gone.
     */
    override fun cancel() {
        super.cancel()
        currentInstance = null
    }

    /**
     * Any exception from the platform dismiss is printed and swallowed, and the shared reference
     * is still cleared.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentInstance = null
    }

    /**
     * Makes the window transparent and full-screen so the inflated layout draws its own background
     * edge to edge.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    /**
     * Returns this so the factory can chain show after it; call it before showing, or the list
     * stays empty.
     */
    fun setData(dropOffInformation: List<DropOffInformation>): DeliveryPointDialog {
        binding.tvCount.text = context.getString(R.string.delivery_num_point, dropOffInformation.size)
        binding.rvDeliveries.run {
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(this@DeliveryPointDialog.context)
            // The sorts are stable, so the last one is the primary key. For example, A has
            // priority 2 and is in progress, B has priority 1 and is not finished, and C has
            // priority 0 and is finished. The result is A, B, C: in-progress first, unfinished
            // next, finished last, each group in priority order.
            adapter = DropOffAdapter(dropOffInformation
                .sortedBy { it.priority }
                .sortedBy { it.isDeliveryFinished() }
                .sortedByDescending { it.isDeliveryInProgress() }
                .toMutableList(), object : OnItemClickListener {
                // Wraps the caller's listener so that any tap closes the dialog, while the item is
                // forwarded only in clickable mode.
                override fun onItemClick(item: DropOffInformation) {
                    if (clickable) {
                        listener?.onItemClick(item)
                    }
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

    class DropOffAdapter(private val data: List<DropOffInformation>, private val listener: OnItemClickListener, private val clickable: Boolean) : RecyclerView.Adapter<DropOffViewHolder>() {
        private lateinit var mLayoutInflater: LayoutInflater
        /**
         * The click handler reads data at the position captured when this row was bound.
         */
        override fun onBindViewHolder(holder: DropOffViewHolder, position: Int) {
            holder.bindTo(data[position], clickable)
            holder.itemView.setSafeOnClickListener {
                listener.onItemClick(data[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropOffViewHolder {
            // The inflater is taken from the first parent seen and reused for every later row.
            if (!::mLayoutInflater.isInitialized) {
                mLayoutInflater = LayoutInflater.from(parent.context)
            }
            return DropOffViewHolder(mLayoutInflater.inflate(R.layout.item_delivery_point, parent, false))
        }

        override fun getItemCount(): Int = data.size
    }

    class DropOffViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        private val binding = ItemDeliveryPointBinding.bind(parent)

        /**
         * Each branch sets clickability, card colour and stripe colour. The default branch resets
         * them, because a recycled holder may still carry the disabled look from a completed or
         * cancelled row.
         */
        fun bindTo(dropOffInfo: DropOffInformation, clickable: Boolean) {
            binding.dropOffView.setDropOffInformation(dropOffInfo, !clickable)
            when (dropOffInfo.status) {
                // Completed and cancelled stops are shown as disabled rows with a grey card and a
                // status-coloured stripe, and their right-side view is hidden.
                DeliveryStatus.COMPLETED.value -> {
                    binding.itemView.apply {
                        isClickable = false
                        isEnabled = false
                        setCardBackgroundColor(Color.parseColor("#F6F7F8"))
                    }

                    binding.statusColoredView.apply {
                        setBackgroundColor(Color.parseColor("#4BA839"))
                    }
                    binding.dropOffView.mBinding.apply {
                        viewRightSide.beGone()
                    }
                }
                DeliveryStatus.CANCELLED.value -> {
                    binding.itemView.apply {
                        isClickable = false
                        isEnabled = false
                        setCardBackgroundColor(Color.parseColor("#F6F7F8"))
                    }
                    binding.statusColoredView.apply {
                        setBackgroundColor(Color.parseColor("#BF3D00"))
                    }
                    binding.dropOffView.mBinding.apply {
                        viewRightSide.beGone()
                    }
                }
                else -> {
                    binding.dropOffView.apply {
                        hideBottom(!clickable)
                    }

                    binding.itemView.isClickable = true
                    binding.itemView.isEnabled = true
                    binding.itemView.setCardBackgroundColor(Color.WHITE)
                    binding.statusColoredView.setBackgroundColor(Color.WHITE)
                    binding.dropOffView.mBinding.apply {
                        viewRightSide.beVisibleIf(clickable)

                        // Places a call only when the stop has a phone number; otherwise the tap
                        // does nothing.
                        btnCallReceiver.setSafeOnClickListener {
                            dropOffInfo.dropOffPhoneNo?.let { phone ->
                                btnCallReceiver.context.callPhoneNumber(phone)
                            }
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * A weak reference, so holding the open dialog here does not keep it or its context alive.
         */
        private var currentInstance: WeakReference<DeliveryPointDialog>? = null

        /**
         * Dismisses a dialog from an earlier call if it is still showing, then builds, registers
         * and shows the new one. The result is read back through the weak reference.
         */
        fun getInstanceAndShow(context: Context, clickable: Boolean, dropOffInformation: List<DropOffInformation>, listener: OnItemClickListener? = null): DeliveryPointDialog? {
            currentInstance?.get()?.let {
                if (it.isShowing) {
                    it.safeDismiss()
                }
                currentInstance = null
            }
            return DeliveryPointDialog(context, clickable, listener).setData(dropOffInformation).also {
                currentInstance = WeakReference(it)
                it.show()
            }.let {
                currentInstance?.get()
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: DropOffInformation)
    }
}
