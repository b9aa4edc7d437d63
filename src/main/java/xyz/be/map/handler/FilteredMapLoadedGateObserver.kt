/*
 * Forwards each non-null source value to the mediator only while the handler's mapLoaded is true
 * and the filter is null or returns true; any other value is dropped.
 */
package xyz.be.map.handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * 조건부 필터링을 지원하는 LiveData Gate Observer
 */
class FilteredMapLoadedGateObserver<T>(
    private val mediator: MediatorLiveData<T>,
    private val handler: BeMapHandler,
    source: LiveData<T>,
    private val filter: (() -> Boolean)?,
) : Observer<T> {

    override fun onChanged(it: T?) {
        if (handler.mapLoaded.value == true && it != null) {
            if (filter?.invoke() != false) mediator.value = it
        }
    }
}
