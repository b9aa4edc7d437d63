/*
 * Forwards non-null source values to the mediator only while the handler's mapLoaded value is
 * true; values that arrive earlier are dropped here.
 */
package xyz.be.map.handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * LiveData Gate Util - `mapLoaded` 상태가 true일 때만 값을 전달
 */
class MapLoadedGateObserver<T>(
    private val mediator: MediatorLiveData<T>,
    private val handler: BeMapHandler,
    source: LiveData<T>,
) : Observer<T> {

    override fun onChanged(it: T?) {

        if (handler.mapLoaded.value == true) {
            it?.let { mediator.value = it }
        }

    }
}
