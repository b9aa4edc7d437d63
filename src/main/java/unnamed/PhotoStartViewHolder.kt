/*
 * Holds a RecyclerView row for the photo start item, binding its views once when the holder is
 * created.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemPhotoStartBinding

class PhotoStartViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    val binding: ItemPhotoStartBinding = ItemPhotoStartBinding.bind(parent)

    companion object {
        const val VIEW_TYPE = 0
    }
}
