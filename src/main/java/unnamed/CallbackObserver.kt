/*
 * Wraps a lambda as a LiveData Observer that is called only with non-null values.
 */
package unnamed

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val onDataChanged: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        value?.let { onDataChanged(it) }
    }
}
