/*
 * Shows driver contracts in a RecyclerView, with a header row placed before the cancelled ones.
 * setData flattens the input into the items list and marks header and group-end entries.
 * getItemViewType reads those flags, so onCreateViewHolder builds a header holder for type 0 and a
 * contract holder otherwise. onBindViewHolder fills each contract row with its title, signing
 * date, status text and colors taken from the contract.
 */
package xyz.be.driver.ui.account

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import unnamed.ContractClickListener
import unnamed.HeaderContractViewHolder
import xyz.be.common.extension.formatDateFromTimeStamp
import xyz.be.common.extension.beInvisibleIf
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.model.ContractStatus
import xyz.be.model.DriverContract

class ContractAdapter(
    private val onClick: (DriverContract) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type 0 is reserved for header rows; every other row uses this value.
     */
    private val contractViewType = 1
    private val items = ArrayList<DriverContract>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ContractViewHolder) {
            holder.binding?.apply {
                tvTitle.text = item.contractType
                // The divider is hidden on the row that setData marked as the last of its group.
                line.beInvisibleIf(item.lastItem)
                layoutMain.setSafeOnClickListener(onSafeClick = ContractClickListener(holder, item))
                // driverSignedAt is in seconds and is multiplied by 1000 for the millisecond
                // formatter; a zero time, or a contract neither side has signed, shows the
                // placeholder instead.
                val signedDate = if (item.driverSignedAt == 0L) {
                    "--/--/----"
                } else {
                    if (item.companySigned || item.driverSigned) {
                        (item.driverSignedAt * 1000).formatDateFromTimeStamp("dd/MM/yyyy")
                    } else "--/--/----"
                }
                tvDate.text = holder.context.getString(R.string.contract_item_date, signedDate)
                tvStatus.text = item.statusText
                // A blank or unparsable color string is ignored, leaving whatever text color the
                // view already had, possibly from a recycled row.
                try {
                    if (item.textColor.isNotBlank())
                        tvStatus.setTextColor(Color.parseColor(item.textColor))
                } catch (_: Exception) {
                }
                // The drawable is reloaded and mutated on every bind, so tinting one row's
                // background does not change the shared resource state used by other rows.
                tvStatus.background = ResourcesCompat.getDrawable(
                    tvTitle.resources,
                    R.drawable.bg_ride_status,
                    null
                )?.mutate()
                // Only shape, gradient and color drawables are tinted; any other type, or a bad
                // color string, keeps the resource's own color.
                try {
                    when (val bg: Drawable? = tvStatus.background) {
                        is ShapeDrawable -> {
                            bg.paint.color = Color.parseColor(item.backgroundColor)
                        }
                        is GradientDrawable -> {
                            bg.setColor(Color.parseColor(item.backgroundColor))
                        }
                        is ColorDrawable -> {
                            bg.color = Color.parseColor(item.backgroundColor)
                        }
                    }
                } catch (_: Exception) {
                }

                // Each status sets its own pair of enabled and activated flags on the status view.
                when (item.statusContract) {
                    ContractStatus.NOT_SIGNED -> {
                        tvStatus.isEnabled = false
                        tvStatus.isActivated = true
                    }
                    ContractStatus.PROCESSING -> {
                        tvStatus.isEnabled = true
                        tvStatus.isActivated = false
                    }
                    ContractStatus.CANCEL -> {
                        tvStatus.isEnabled = false
                        tvStatus.isActivated = false
                    }
                    ContractStatus.SINGED -> {
                        tvStatus.isEnabled = true
                        tvStatus.isActivated = true
                    }
                }
            }
        } else if (holder is HeaderContractViewHolder) {
            holder.binding?.apply {
                tvHeader.text = item.type
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0)
            HeaderContractViewHolder(parent)
        else
            ContractViewHolder(parent, onClick)
    }

    fun setData(data: Array<DriverContract>) {
        items.clear()
        // groupBy keeps keys in first-seen order, so the group whose first member appears earlier
        // in the input comes first. Example: [A, B cancelled, C] gives [A, C, header copy of B,
        // B].
        data.groupBy {
            it.cancelled
        }.forEach { (_, contracts) ->
            if (contracts.isNotEmpty()) {
                // Cancelled contracts get a header row built from the first one
                if (contracts.first().cancelled) {
                    // The header holder shows only the copied contract's type.
                    items.add(contracts.first().copy(header = true))
                }
                // This sets the flag on the caller's own contract objects.
                contracts.last().lastItem = true
                items.addAll(contracts)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].header)
            0
        else
            contractViewType
    }
}
