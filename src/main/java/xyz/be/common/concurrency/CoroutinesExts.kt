/*
 * Routes coroutine work onto the AppDispatchers pools from suspend code, plain threads,
 * ViewModels, lifecycle owners and the application scope. Every helper reads AppDispatchers.IO or
 * MAIN, so AppDispatchers.initialize() must have run first. Jobs from the ViewModel and
 * LifecycleOwner helpers end when those scopes are cancelled.
 */
package xyz.be.common.concurrency

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Compares this thread's Looper with the main one; a thread without a Looper gives false.
 */
fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

suspend fun <T> switchMain(
    block: suspend CoroutineScope.() -> T
): T = withContext(context = AppDispatchers.MAIN, block = block)

suspend fun <T> switchIO(
    block: suspend CoroutineScope.() -> T
): T = withContext(context = AppDispatchers.IO, block = block)

fun syncOnMain(
    block: () -> Unit
) {
    if (!isMainThread()) {
        // Off the main thread, runBlocking makes the caller wait until the block has finished on
        // the main dispatcher.
        runBlocking(context = AppDispatchers.MAIN) {
            block.invoke()
        }
    } else {
        block.invoke()
    }
}

/**
 * Assumes the Application class implements AppCoroutineScope; otherwise this cast throws
 * ClassCastException.
 */
fun Context.appLaunchIO(
    block: suspend CoroutineScope.() -> Unit
): Job = (applicationContext as AppCoroutineScope).launchIO(block = block)

fun Context.appLaunchMain(
    block: suspend CoroutineScope.() -> Unit
): Job = (applicationContext as AppCoroutineScope).launchMain(block = block)

fun ViewModel.launchIO(
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launch(context = AppDispatchers.IO, block = block)

fun ViewModel.launchMain(
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launch(context = AppDispatchers.MAIN, block = block)

fun LifecycleOwner.launchIO(
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch(context = AppDispatchers.IO, block = block)

fun LifecycleOwner.launchMain(
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch(context = AppDispatchers.MAIN, block = block)

fun AppCoroutineScope.launchIO(
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context = AppDispatchers.IO, block = block)

fun AppCoroutineScope.launchMain(
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context = AppDispatchers.MAIN, block = block)
