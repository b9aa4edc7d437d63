/*
 * Binds a DriverContract to one inflated item_contract row of a RecyclerView list: the type as
 * title, a signing date or a placeholder, and a status label colored from the contract's hex
 * strings, where bad values keep the defaults. The divider hides on the last item, taps go to
 * onClick, and the four ContractStatus values become the four enabled/activated combinations on
 * the status view.
 */
package xyz.be.driver.profile.contract

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.extension.beInvisibleIf
import xyz.be.common.extension.formatDateFromTimeStamp
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.ItemContractBinding
import xyz.be.model.ContractStatus
import xyz.be.model.DriverContract

class ContractViewHolder(parent: ViewGroup, private val onClick: (DriverContract) -> Unit) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_contract, parent, false)
) {
    /**
     * Built on the first bind and reused across rebinds of this recycled holder; while it is null,
     * bind does nothing.
     */
    private val binding by lazy {
        DataBindingUtil.bind<ItemContractBinding>(itemView)
    }

    private val context = parent.context

    fun bind(contract: DriverContract) = binding?.run {
        tvTitle.text = contract.contractType
        line.beInvisibleIf(contract.lastItem)
        layoutMain.setSafeOnClickListener {
            onClick(contract)
        }
        // A date shows only for a non-zero timestamp when either side has signed; the timestamp is
        // taken as seconds and multiplied by 1000 into milliseconds for formatting.
        val dateStr = if(contract.driverSignedAt != 0L && (contract.companySigned || contract.driverSigned)) {
            (contract.driverSignedAt * 1000).formatDateFromTimeStamp("dd/MM/yyyy")
        } else "--/--/----"
        tvDate.text = context.getString(R.string.contract_item_date,dateStr)
        tvStatus.text = contract.statusText
        // A blank textColor skips the change, so a recycled row keeps the text color set by its
        // previous bind.
        try {
            if (contract.textColor.isNotBlank()) {
                val textColor = Color.parseColor(contract.textColor)
                tvStatus.setTextColor(textColor)
            }
        } catch (e: Exception) {
            // an invalid color keeps the default text color
        }
        // A fresh, mutated copy of the drawable is set on every bind, so recoloring it below does
        // not change other views using the same resource.
        tvStatus.background = ResourcesCompat.getDrawable(tvTitle.resources,R.drawable.bg_ride_status,null)?.mutate()
        val background = tvStatus.background
        // Only the three drawable types listed are recolored; parseColor throws on a blank or
        // malformed backgroundColor, which leaves the resource fill.
        try {
        when (background) {
            is ShapeDrawable -> {
                val paint = background.paint
                paint.color = Color.parseColor(contract.backgroundColor)
            }
            is GradientDrawable -> {
                background.setColor(Color.parseColor(contract.backgroundColor))
            }
            is ColorDrawable -> {
                background.color = Color.parseColor(contract.backgroundColor)
            }
        }
        } catch (e: Exception) {
            // an invalid color keeps the color from the resource
        }

        // NOT_SIGNED is activated only, PROCESSING enabled only, SINGED both, CANCEL neither.
        when (contract.statusContract) {
            ContractStatus.NOT_SIGNED -> tvStatus.apply {
                isEnabled = false
                isActivated = true
            }
            ContractStatus.PROCESSING -> tvStatus.apply {
                isEnabled = true
                isActivated = false
            }
            ContractStatus.SINGED -> tvStatus.apply {
                isEnabled = true
                isActivated = true
            }
            ContractStatus.CANCEL -> tvStatus.apply {
                isEnabled = false
                isActivated = false
            }
        }
    }
}
