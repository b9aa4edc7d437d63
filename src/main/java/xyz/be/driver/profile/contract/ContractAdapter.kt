/*
 * Feeds a RecyclerView with driver contracts, putting a header row in front of the cancelled
 * group. setData rebuilds the list, and getItemViewType then maps header rows to view type 0 and
 * all other rows to the clickable contract holder that onCreateViewHolder builds.
 */
package xyz.be.driver.profile.contract

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import xyz.be.model.DriverContract

class ContractAdapter(private val contractClickListener: (DriverContract) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val contractViewType = 1

    private val contracts = ArrayList<DriverContract>()

    override fun getItemCount(): Int = contracts.size

    override fun getItemViewType(position: Int): Int =
        if (contracts[position].header) 0 else contractViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contract = contracts[position]
        if (holder is ContractViewHolder) {
            holder.bind(contract)
        } else if (holder is HeaderContractViewHolder) {
            holder.bind(contract)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeaderContractViewHolder(parent)
        } else {
            ContractViewHolder(parent, contractClickListener)
        }
    }

    /**
     * Groups keep the order in which each cancelled value first appears. For example, [A active, B
     * cancelled, C active] becomes A, C (last), a header copied from B, then B (last). lastItem is
     * set on the caller's own objects, and notifyDataSetChanged redraws every row.
     */
    fun setData(data: Array<DriverContract>) {
        contracts.clear()
        val contractsGrouped = data.groupBy {
            it.cancelled
        }

        for ((status, values) in contractsGrouped) {
            if (values.isEmpty()) continue

            // Cancelled contracts get a header row built from a copy of the first one
            if (status) {
                contracts.add(values.first().copy(header = true))
            }

            values.last().lastItem = true
            contracts.addAll(values)
        }

        notifyDataSetChanged()
    }
}
