/*
 * Holds a footer row of a recycler list, binding its view once at construction so later binds
 * reuse the binding.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import xyz.be.driver.databinding.ItemCancelRideFooterBinding

class CancelRideFooterHolder(parent: View): RecyclerView.ViewHolder(parent) {
    val binding: ItemCancelRideFooterBinding = ItemCancelRideFooterBinding.bind(parent)
}
