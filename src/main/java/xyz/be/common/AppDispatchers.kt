/*
 * Keeps one shared pair of coroutine dispatchers, a pool with one thread per processor plus the
 * main dispatcher, which initialize() creates and IO and MAIN read.
 */
package xyz.be.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newFixedThreadPoolContext

class AppDispatchers(val ioDispatcher: CoroutineDispatcher, val mainDispatcher: CoroutineDispatcher) {
    companion object {
        private val processorCount: Int = Runtime.getRuntime().availableProcessors()

        private lateinit var INSTANCE: AppDispatchers

        fun initialize() {
            // Repeated calls return early, so only one pool is ever created.
            if (::INSTANCE.isInitialized) return
            INSTANCE = AppDispatchers(ioDispatcher = newFixedThreadPoolContext(processorCount, "Be-IoDispatcher"),
                    mainDispatcher = Dispatchers.Main)
        }

        /**
         * Reading IO or MAIN before initialize() throws, since INSTANCE is lateinit.
         */
        val IO: CoroutineDispatcher
            get() = INSTANCE.ioDispatcher

        val MAIN: CoroutineDispatcher
            get() = INSTANCE.mainDispatcher
    }
}
