/*
 * RecyclerView adapter for the camera screen's photo strip. It keeps its own copy of the list and
 * inflates item_photo_start for every row. Glide draws either the photo's file or the camera
 * placeholder drawable. Delete taps go through PhotoItemClickHandler to the listener given in the
 * constructor.
 */
package xyz.be.driver.ui.takephoto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import unnamed.PhotoItemClickHandler
import unnamed.PhotoStartViewHolder
import xyz.be.driver.R

/**
 * The photos of the camera screen: a taken photo shows its file and a delete button, an empty
 * slot shows the camera placeholder.
 */
class CameraAdapter(private val deleteListener: CameraItemDeleteListener) :
    RecyclerView.Adapter<PhotoStartViewHolder>() {

    private val items = ArrayList<PhotoItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoStartViewHolder =
        PhotoStartViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_start, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PhotoStartViewHolder, position: Int) {
        val photoItem = items[position]
        holder.binding.apply {
            // Glide gets the file when there is one, otherwise the placeholder drawable.
            Glide.with(ivPhoto.context).load(
                photoItem.file ?: ContextCompat.getDrawable(ivPhoto.context, R.drawable.ic_camera_pad)
            ).into(ivPhoto)
            // The delete icon shows only for slots that hold a file.
            ivDeletePhoto.isVisible = photoItem.file != null
            ivDeletePhoto.setOnClickListener(PhotoItemClickHandler(deleteListener, photoItem, 1))
        }
    }

    fun submitList(list: List<PhotoItem>) {
        items.clear()
        items.addAll(list)
        // Every submit redraws the whole list.
        notifyDataSetChanged()
    }
}
