/*
 * Fills a RecyclerView with one item_delivery_4h_point row per entry in deliveries. Each row is a
 * DeliveryViewHolder, and binding hands it that entry plus the adapter's shared context and click
 * listener.
 */
package xyz.be.dispatch_delivery_multiple.in_ride.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.model.Delivery4hInformation

class Delivery4hAdapter(private val context: Context, private val deliveries: List<Delivery4hInformation>, private val listener: OnItem4hClickListener)
    : RecyclerView.Adapter<DeliveryViewHolder>() {

    private lateinit var mLayoutInflater: LayoutInflater



    override fun getItemCount(): Int {
        return deliveries.size
    }

    override fun onBindViewHolder(holder: DeliveryViewHolder, position: Int) {
        holder.bindTo(context, deliveries[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryViewHolder {
        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if (!this::mLayoutInflater.isInitialized) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }

        val view = mLayoutInflater.inflate(R.layout.item_delivery_4h_point, parent, false)

        return DeliveryViewHolder(view)
    }
}
