/*
 * When it receives true, re-sends the source's current non-null value to the mediator, provided
 * the filter is null or returns true, so a value set before loading still gets through.
 */
package xyz.be.map.handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * 조건부 필터링을 지원하는 LiveData Gate Observer
 */
class FilteredMapLoadedTriggerObserver<T>(
    private val mediator: MediatorLiveData<T>,
    handler: BeMapHandler,
    private val source: LiveData<T>,
    private val filter: (() -> Boolean)?,
) : Observer<Boolean> {

    override fun onChanged(it: Boolean?) {
        val value = source.value
        if (it == true && value != null) {
            if (filter?.invoke() != false) mediator.value = value
        }
    }
}
