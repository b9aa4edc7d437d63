/*
 * Passes a non-null value on only if it atomically flips the live data's valueSet flag from true
 * to false, so each set value is delivered once.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.utils.SingleLiveData

internal class SingleEventObserver<T>(
    private val liveData: SingleLiveData<T>,
    private val observer: Observer<in T>
) : Observer<T> {
    override fun onChanged(t: T) {
        if (t != null && liveData.valueSet.compareAndSet(true, false)) {
            this.observer.onChanged(t)
        }
    }
}
