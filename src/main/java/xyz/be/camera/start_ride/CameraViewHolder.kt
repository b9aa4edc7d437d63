/*
 * Wraps one inflated photo row in its generated binding and hands the photo and view model to the
 * layout, whose expressions draw the row.
 */
package xyz.be.camera.start_ride

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import xyz.be.camera.databinding.ItemPhotoStartBinding
import xyz.be.camera.domain.PhotoItem
import xyz.be.camera.presentation.TakePhotosViewModel

class CameraViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    val binding : ItemPhotoStartBinding = ItemPhotoStartBinding.bind(parent)

    fun bindTo(mPhoto: PhotoItem, viewModel: TakePhotosViewModel) = binding.run {
        this.photo = mPhoto
        this.mViewModel = viewModel
    }

}
