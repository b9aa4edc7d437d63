@file:JvmName("ViewBindingAdapterKt")
@file:JvmMultifileClass

package xyz.be.common.binding

import android.content.res.ColorStateList
import android.view.View

import androidx.core.view.ViewCompat

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

// The bound value may be null when the view has no binding layout
@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> View.bindingViewHolder(): Lazy<T> = lazy {
    // Runs on first access of the lazy value, not when it is declared.
    DataBindingUtil.bind<T>(this) as T
}

// Marks the view as active (its activated state), which its state-list drawable shows.
fun View.setActive(active: Boolean) {
    isActivated = active
}

// Tints the view's background with the given colour.
fun View.setBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

// Raises the view by the given elevation in pixels.
fun View.setElevationCompat(elevation: Float) {
    ViewCompat.setElevation(this, elevation)
}
