/*
 * Holds one row's data binding, created once for each view, and on every bind sets the row's photo
 * and the shared view model so the layout's expressions read from them.
 */
package xyz.be.camera.end_ride

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.camera.databinding.ItemPhotoEndBinding
import xyz.be.camera.domain.PhotoItem
import xyz.be.camera.presentation.TakePhotosViewModel

class PhotoViewHolder(containerView: View)
    : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemPhotoEndBinding = ItemPhotoEndBinding.bind(containerView)

    fun bindTo(
        mPhoto: PhotoItem,
        viewModel: TakePhotosViewModel
    ) {
        binding.apply {
            photo = mPhoto
            mViewModel = viewModel
        }
    }
}
