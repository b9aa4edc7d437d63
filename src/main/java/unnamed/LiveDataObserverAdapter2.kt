/*
 * Lets a Kotlin function act as a LiveData Observer, forwarding each value.
 */
package unnamed

import androidx.lifecycle.Observer

class LiveDataObserverAdapter2(
    val handler: Function1<Any?, Unit>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        handler.invoke(value)
    }
}
