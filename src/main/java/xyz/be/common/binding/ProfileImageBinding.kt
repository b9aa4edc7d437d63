/*
 * Extension functions that use Glide to load an image URL into an ImageView. setCircleImageUrl
 * crops the image to a circle, and beProImage loads it unchanged.
 */
@file:JvmName("ViewBindingAdapterKt")
@file:JvmMultifileClass

package xyz.be.common.binding

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

fun ImageView.setCircleImageUrl(url: String?) {
    Glide.with(context)
        .load(url)
        .transform(CircleCrop())
        .into(this)
}

fun ImageView.beProImage(url: String?) {
    Glide.with(context)
        .load(url)
        .into(this)
}
