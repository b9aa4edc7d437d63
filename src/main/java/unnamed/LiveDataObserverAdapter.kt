/*
 * Adapts a plain callback to a LiveData Observer by forwarding every changed value.
 */
package unnamed

import androidx.lifecycle.Observer

class LiveDataObserverAdapter(val callback: (Any?) -> Unit) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    callback.invoke(value)
  }
}
