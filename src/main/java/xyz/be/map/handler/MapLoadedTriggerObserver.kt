package xyz.be.map.handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * LiveData Gate Util - `mapLoaded` 상태가 true, LiveData 값이 초기화 된 상태일 때만 값을 전달
 */
class MapLoadedTriggerObserver<T>(
    private val mediator: MediatorLiveData<T>,
    handler: BeMapHandler,
    private val source: LiveData<T>,
) : Observer<Boolean> {

    /**
     * Runs on every mapLoaded change. It forwards only when that change is true and the source
     * already holds a value.
     */
    override fun onChanged(it: Boolean?) {
        val value = source.value
        if (it == true && value != null) mediator.value = value
    }
}
