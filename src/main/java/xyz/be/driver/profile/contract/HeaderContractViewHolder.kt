/*
 * Inflates a header row for the contract list and shows the given contract's type as its heading.
 */
package xyz.be.driver.profile.contract

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.ItemHeaderContractBinding
import xyz.be.model.DriverContract

class HeaderContractViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_header_contract, parent, false)
) {
    private val binding by lazy {
        DataBindingUtil.bind<ItemHeaderContractBinding>(itemView)
    }

    /**
     * With a null binding this does nothing; the binding is built once and reused on rebinds.
     */
    fun bind(item: DriverContract) = binding?.run {
        tvHeader.text = item.type
    }
}
