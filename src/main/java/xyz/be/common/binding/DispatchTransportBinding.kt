/*
 * Data-binding adapter for the setIconUrl attribute: hides the image view when the URL is null or
 * blank, otherwise shows it and loads the URL with Glide using a cross-fade.
 */
package xyz.be.common.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible

@BindingAdapter("setIconUrl")
fun AppCompatImageView.setVehicleImage(url: String?) {
    if (url.isNullOrBlank()) {
        beGone()
    } else {
        beVisible()
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}
