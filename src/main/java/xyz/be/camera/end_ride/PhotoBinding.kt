/*
 * Data-binding adapters for the end-ride photo list: one removes an item through the
 * RecyclerView's PhotoAdapter, and one loads an image into a view with Glide.
 */
package xyz.be.camera.end_ride

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File
import xyz.be.camera.R
import xyz.be.camera.domain.PhotoItem
import xyz.be.common.utils.Log

@BindingAdapter("removeItemEnd")
fun RecyclerView.removeItem(item: PhotoItem?): Unit? {
    // The RecyclerView's adapter must be a PhotoAdapter for this cast to succeed.
    val photoAdapter = adapter as PhotoAdapter
    Log.e("LUCLX", "Binding remove: ${item?.file}")
    return photoAdapter.removeItem(item)
}

@BindingAdapter("setFile")
fun AppCompatImageView.setImageFromFile(file: File?) {
    Glide.with(context)
        .load(file ?: ContextCompat.getDrawable(context, R.drawable.ic_camera_pad))
        .into(this)
}
