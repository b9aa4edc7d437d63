/*
 * Inflates the item_contract row into the given parent without attaching it and binds it. Keeps
 * the parent's context and a contract click callback for whatever code fills the row with data.
 */
package xyz.be.driver.ui.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemContractBinding
import xyz.be.model.DriverContract

class ContractViewHolder(
    parent: ViewGroup,
    internal val onClick: (contract: DriverContract) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_contract, parent, false)
) {
    internal val binding: ItemContractBinding = ItemContractBinding.bind(itemView)
    internal val context: Context = parent.context
}
