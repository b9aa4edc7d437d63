/*
 * Shows a list of attribute rows in a RecyclerView, where each row is inflated from item_attribute
 * and filled by an AttributesHolder. Callers push rows through setData, and binding reads them by
 * position from one internal list.
 */
package xyz.be.dispatch_delivery_multiple.custom_view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import xyz.be.dispatch_delivery_multiple.R
import xyz.be.model.AttributesData

class AttributesAdapter(private val context: Context) : RecyclerView.Adapter<AttributesHolder>() {
    private val attributes = mutableListOf<AttributesData>()

    override fun getItemCount(): Int {
        return attributes.size
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears every row.
     */
    fun setData(list: List<AttributesData>?) {
        list?.let {
            attributes.clear()
            attributes.addAll(it)
            // Every row is redrawn, because the adapter keeps no record of which items changed.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: AttributesHolder, position: Int) {
        holder.bindTo(context, attributes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributesHolder {
        // Inflates with attachToRoot false, since RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_attribute, parent, false)
        return AttributesHolder(view)
    }
}
