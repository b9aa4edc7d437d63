/*
 * LiveData observer adapter that forwards each nullable value to a lambda.
 */
package unnamed

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val callback: (T?) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        callback(value)
    }
}
