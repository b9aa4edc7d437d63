/*
 * Combines two LiveData sources into one that emits a Pair of their latest values. Nothing is
 * emitted until both sources have a non-null value, and a null from either side resets the result.
 */
package xyz.be.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <A, B> LiveData<A>.combineLatest(b: LiveData<B>): LiveData<Pair<A, B>> {
    return MediatorLiveData<Pair<A, B>>().also { result ->
        var lastA: A? = null
        var lastB: B? = null

        result.addSource(this) {
            // A null input clears a pair that was already published, and sets null only if a value
            // is present.
            if (it == null && result.value != null) {
                result.setValue(null)
            }
            lastA = it
            if (lastA != null && lastB != null) {
                result.value = Pair(lastA!!, lastB!!)
            }
        }

        result.addSource(b) {
            if (it == null && result.value != null) {
                result.setValue(null)
            }

            lastB = it
            if (lastA != null && lastB != null) {
                result.value = Pair(lastA!!, lastB!!)
            }
        }
    }
}
