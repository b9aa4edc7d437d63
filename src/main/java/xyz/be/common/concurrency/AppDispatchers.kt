/*
 * Holds one process-wide pair of dispatchers: a fixed thread pool for blocking work and the
 * Android main dispatcher. initialize() must run before IO or MAIN is read.
 */
package xyz.be.common.concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newFixedThreadPoolContext

class AppDispatchers(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {
    companion object {
        /**
         * Twice the core count, so 4 cores give an 8-thread pool.
         */
        private val threadCount = Runtime.getRuntime().availableProcessors() * 2

        private lateinit var INSTANCE: AppDispatchers

        fun initialize() {
            // Repeat calls keep the first pool instead of starting another.
            if (::INSTANCE.isInitialized) {
                return
            }
            @Suppress("EXPERIMENTAL_API_USAGE")
            INSTANCE = AppDispatchers(
                ioDispatcher = newFixedThreadPoolContext(threadCount, "Be-IoDispatcher"),
                mainDispatcher = Dispatchers.Main
            )
        }

        /**
         * Reading this before initialize() throws UninitializedPropertyAccessException.
         */
        val IO: CoroutineDispatcher
            get() = INSTANCE.ioDispatcher

        val MAIN: CoroutineDispatcher
            get() = INSTANCE.mainDispatcher
    }
}
