/*
 * RecyclerView holder that binds the item layout once at construction and is tagged with view type
 * 1.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemPhotoEndBinding

class PhotoEndViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    val binding = ItemPhotoEndBinding.bind(parent)

    companion object {
        const val VIEW_TYPE = 1
    }
}
