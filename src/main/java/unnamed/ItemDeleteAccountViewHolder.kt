package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.databinding.ItemDeleteAccountBinding

class ItemDeleteAccountViewHolder(
    view: View,
    val onItemSelected: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * Binds the views once, when the holder is built, and reuses them for each item.
     */
    val binding = ItemDeleteAccountBinding.bind(view)

    /**
     * Shows the reason and its check; tapping the row reports its current position.
     */
    fun bind(reason: String, isChecked: Boolean) {
        binding.textDescription.text = reason
        binding.checkBox.isChecked = isChecked
        binding.root.setOnClickListener { onItemSelected(adapterPosition) }
    }
}
