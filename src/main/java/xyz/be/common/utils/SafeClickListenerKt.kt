/*
 * Installs a SafeClickListener with a 1000 ms default, replacing the view's existing click
 * listener.
 */
@file:JvmName("SafeClickListenerKt")

package xyz.be.common.utils

import android.view.View

fun View.setSafeOnClickListener(interval: Int = 1000, onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener(interval) {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
