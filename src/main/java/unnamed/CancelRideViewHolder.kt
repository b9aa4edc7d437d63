/*
 * Holds a cancel-ride item binding, bound once to the row view it was created with.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemCancelRideBinding

class CancelRideViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    val binding: ItemCancelRideBinding = ItemCancelRideBinding.bind(parent)
}
