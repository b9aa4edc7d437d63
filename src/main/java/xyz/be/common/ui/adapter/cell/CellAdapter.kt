/*
 * RecyclerView adapter that lists CellItem rows, inflating ItemCellBinding for each and filling it
 * through CellViewHolder.bind.
 */
package xyz.be.common.ui.adapter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.databinding.ItemCellBinding

class CellAdapter : RecyclerView.Adapter<CellViewHolder>() {

    private val items = mutableListOf<CellItem>()

    /**
     * Copies the entries into its own list, so later changes to the caller's list don't show;
     * every row is redrawn, with no diffing.
     */
    fun setData(data: List<CellItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCellBinding.inflate(layoutInflater, parent, false)
        return CellViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
