/*
 * Keeps a local list of photos for a RecyclerView and notifies it of each single insert, single
 * removal or full replace. Each row is bound to its photo together with the one shared view model.
 */
package xyz.be.camera.start_ride

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import xyz.be.camera.R
import xyz.be.camera.domain.PhotoItem
import xyz.be.camera.presentation.TakePhotosViewModel

class CameraAdapter(private val viewModel: TakePhotosViewModel) : RecyclerView.Adapter<CameraViewHolder>() {
    private val photos = mutableListOf<PhotoItem>()

    /**
     * A null item is ignored. Otherwise it is appended, and the position notified is wherever
     * indexOf finds it.
     */
    fun addItem(item: PhotoItem?) = item?.let {
        photos.add(it)
        notifyItemInserted(photos.indexOf(it))
    }

    /**
     * The lookup uses equals, so the first equal photo in the list is the one removed and its
     * index is the one notified.
     */
    fun removeItem(item: PhotoItem?) = item?.let {
        val indexOfItem = photos.indexOf(it)
        photos.removeAt(indexOfItem)
        notifyItemRemoved(indexOfItem)
    }

    fun updateData(items: List<PhotoItem>) {
        photos.clear()
        photos.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder = CameraViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_start, parent, false))

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {
        holder.bindTo(photos[position], viewModel)
    }
}
