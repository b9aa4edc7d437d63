// Stand-in for Glide's CustomTarget: receives the loaded resource at the size it asks for.
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

abstract class CustomTarget<T : Any> @JvmOverloads constructor(val width: Int = Int.MIN_VALUE, val height: Int = Int.MIN_VALUE) {
    abstract fun onResourceReady(resource: T, transition: Transition<in T>?)
    abstract fun onLoadCleared(placeholder: Drawable?)
    open fun onLoadStarted(placeholder: Drawable?) {}
    open fun onLoadFailed(errorDrawable: Drawable?) {}
}
