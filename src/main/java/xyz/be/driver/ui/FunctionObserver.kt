/*
 * Turns a one-argument Kotlin function into a LiveData Observer that hands each changed value
 * straight to it.
 */
package xyz.be.driver.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override
    fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality looks only at the wrapped function, so two adapters over one lambda match; hashCode
     * uses that same function, which keeps the two consistent.
     */
    override fun equals(other: Any?) =
            (other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate())

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
