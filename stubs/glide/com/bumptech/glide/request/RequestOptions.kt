// Stand-in for Glide's RequestOptions: transformations, placeholder and error image.
package com.bumptech.glide.request

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

open class RequestOptions {
    internal val transformations = mutableListOf<BitmapTransformation>()
    internal var placeholderDrawable: Drawable? = null
    internal var placeholderId = 0
    internal var errorId = 0

    /**
     * Transformations pile up across calls here and all run in order; in Glide a later transform
     * or centerCrop call replaces the earlier ones.
     */
    open fun transform(vararg list: BitmapTransformation): RequestOptions = apply { transformations.addAll(list) }
    open fun centerCrop(): RequestOptions = apply { transformations.add(CenterCrop()) }
    open fun placeholder(drawable: Drawable?): RequestOptions = apply { placeholderDrawable = drawable }
    open fun placeholder(resourceId: Int): RequestOptions = apply { placeholderId = resourceId }
    open fun error(resourceId: Int): RequestOptions = apply { errorId = resourceId }

    internal fun mergeFrom(other: RequestOptions) {
        transformations.addAll(other.transformations)
        other.placeholderDrawable?.let { placeholderDrawable = it }
        if (other.placeholderId != 0) placeholderId = other.placeholderId
        if (other.errorId != 0) errorId = other.errorId
    }
}
