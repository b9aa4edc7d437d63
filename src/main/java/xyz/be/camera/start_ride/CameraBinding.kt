/*
 * Data binding adapters that pass layout attributes on to a CameraAdapter and load photo
 * thumbnails with Glide. Every list function casts the RecyclerView's adapter to CameraAdapter, so
 * that adapter must already be set before binding runs.
 */
package xyz.be.camera.start_ride

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import java.io.File

import xyz.be.camera.R
import xyz.be.camera.domain.PhotoItem
import xyz.be.common.utils.Log
import xyz.be.common.utils.dp2px

@BindingAdapter("addItem")
fun RecyclerView.addItem(item: PhotoItem?) = (this.adapter as CameraAdapter).let { adapter ->
    Log.e("LUCLX", "Binding add : ${item?.file?.absoluteFile} ${System.currentTimeMillis()}")
    adapter.addItem(item)
}


@BindingAdapter("removeItem")
fun RecyclerView.removeItem(item: PhotoItem?) = (this.adapter as CameraAdapter).let { adapter ->
    Log.e("LUCLX", "Binding remove : ${item?.file?.absoluteFile} ${System.currentTimeMillis()}")
    adapter.removeItem(item)
}

@BindingAdapter("cameraItems")
fun RecyclerView.setItems(resource: List<PhotoItem>?) = (this.adapter as CameraAdapter).let { adapter ->
    Log.e("LUCLX", "Binding set : ${resource?.size} ${System.currentTimeMillis()}")
    // A null list leaves the adapter's current photos as they are; a non-null list replaces all of
    // them.
    resource?.let(adapter::updateData)
}

@BindingAdapter("setPhotoUrl")
fun AppCompatImageView.setPhotoItem(file: File?) {
    this.context.let {
        // The 4 dp corner radius is converted to pixels for the current screen density.
        val radius = dp2px(it, 4)

        // The image is cropped first so the rounded corners are cut on the final cropped size. The
        // same options are reused for the placeholder.
        val options = RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
        // Without a file, show the dashed placeholder border instead
        file?.let { f ->
            Glide.with(it)
                .load(f)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        } ?: run {
            // With a null file, the dashed border drawable is loaded through Glide, so it gets the
            // same crop, corners and cross-fade as a real photo.
            Glide.with(it)
                .load(ContextCompat.getDrawable(it, R.drawable.ic_border_dashed_radius))
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
    }
}
