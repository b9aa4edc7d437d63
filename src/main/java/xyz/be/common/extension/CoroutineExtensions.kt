/*
 * Flow helpers that check the collecting coroutine is still active before each element's action,
 * so after cancellation a CancellationException is thrown instead of the action running.
 */
package xyz.be.common.extension

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

suspend inline fun <T> Flow<T>.safeCollect(crossinline action: suspend (value: T) -> Unit): Unit =
    collect {
        currentCoroutineContext().ensureActive()
        action(it)
    }

suspend inline fun <T> Flow<T>.safeOnEach(crossinline action: suspend (value: T) -> Unit): Flow<T> =
    onEach {
        currentCoroutineContext().ensureActive()
        action(it)
    }
