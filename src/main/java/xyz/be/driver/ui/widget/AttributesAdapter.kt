/*
 * Shows a list of attribute rows in a RecyclerView. setData copies the given list into a private
 * buffer and redraws every row, and each row is inflated from item_attribute and filled by
 * AttributesHolder.bindTo using the adapter's context.
 */
package xyz.be.driver.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.R
import xyz.be.model.AttributesData

class AttributesAdapter (private val context: Context) : RecyclerView.Adapter<AttributesHolder>() {
    private val items = ArrayList<AttributesData>()

    fun setData(items: List<AttributesData>?) {
        // A null list is ignored, so the rows already shown stay, while an empty list clears them.
        if (items == null) return

        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AttributesHolder, position: Int) {
        holder.bindTo(context, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributesHolder {
        return AttributesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attribute, parent, false))
    }

    override fun getItemCount(): Int = items.size
}
