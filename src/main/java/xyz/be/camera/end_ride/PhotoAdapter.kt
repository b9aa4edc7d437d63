/*
 * Shows PhotoItem entries in a RecyclerView, one row per item inflated from item_photo_end.
 * setData replaces the whole list, and removeItem drops one entry. Every row is bound to the same
 * TakePhotosViewModel.
 */
package xyz.be.camera.end_ride

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.be.camera.R
import xyz.be.camera.domain.PhotoItem
import xyz.be.camera.presentation.TakePhotosViewModel
import xyz.be.common.utils.Log

class PhotoAdapter(
    private val viewModel: TakePhotosViewModel
) : RecyclerView.Adapter<PhotoViewHolder>() {

    private val photos: MutableList<PhotoItem> = mutableListOf()

    override fun getItemCount(): Int {
        Log.e("LUCLX", "RV count " + photos.size)

        return photos.size
    }

    /**
     * indexOf relies on data-class equality, so the first entry whose file equals the item's file
     * is removed; a null item changes nothing and returns null.
     */
    fun removeItem(item: PhotoItem?) = item?.let {
        val pos = photos.indexOf(it)
        photos.removeAt(pos)
        notifyItemRemoved(pos)
    }

    fun setData(items: List<PhotoItem>) {
        photos.clear()
        photos.addAll(items)
        // The whole list is rebound because the old and new contents are not compared.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bindTo(photos[position], viewModel)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_photo_end, parent, false)
        )
    }
}
