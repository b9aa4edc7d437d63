/*
 * Shows end-ride photo slots in a RecyclerView. Glide loads each slot's photo file, or a camera
 * drawable when the slot has no file. setData replaces the whole list and rebinds every row. Taps
 * on a row and on its delete button go to the PhotoItemClickListener given at construction.
 */
package xyz.be.driver.ui.endride

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import unnamed.PhotoEndViewHolder
import xyz.be.driver.R
import xyz.be.driver.ui.takephoto.PhotoItem

class PhotoAdapter(private val itemClickListener: PhotoItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setData changes this list, which keeps its own copy of the items passed in.
     */
    private val items = ArrayList<PhotoItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_end, parent, false)
        return PhotoEndViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only PhotoEndViewHolder.
        val viewHolder = holder as PhotoEndViewHolder
        val photoItem = items[position]
        viewHolder.binding.apply {
            Glide.with(ivPreview.context).load(
                photoItem.file
                    ?: ContextCompat.getDrawable(ivPreview.context, R.drawable.ic_camera_pad)
            ).into(ivPreview)

            // The delete button shows only for slots holding a file, so an empty slot can be
            // tapped but not deleted.
            btnDeletePhoto.isVisible = photoItem.file != null
            btnDeletePhoto.setOnClickListener { itemClickListener.onDelete(photoItem) }
            root.setOnClickListener { itemClickListener.onClick(photoItem) }
        }
    }

    fun setData(items: List<PhotoItem>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }
}
