/*
 * Observes LiveData of Once wrappers, calling onEvent only when event.get() returns a non-null
 * value.
 */
package xyz.be.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import xyz.be.utils.Once

fun <T> LiveData<Once<T>>.eventObserve(
    owner: LifecycleOwner,
    onEvent: (T) -> Unit
) {
    observe(owner, Observer { event ->
        event.get()?.let {
            onEvent(it)
        }
    })
}
