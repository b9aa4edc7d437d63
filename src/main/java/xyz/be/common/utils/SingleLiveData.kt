/*
 * MutableLiveData that wraps each observer in a SingleEventObserver built with this instance. It
 * sets the public valueSet flag to true on every setValue or postValue, and nothing in this class
 * resets it.
 */
package xyz.be.common.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.SingleEventObserver

class SingleLiveData<T> : MutableLiveData<T>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val valueSet = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner,SingleEventObserver(this, observer))
    }

    override fun postValue(value: T?) {
        valueSet.set(true)
        super.postValue(value)
    }

    @MainThread
    override fun setValue(value: T?) {
        valueSet.set(true)
        super.setValue(value)
    }
}
