/*
 * Groups a main and an io coroutine dispatcher into one object.
 */
package xyz.be.repository.utils

import kotlinx.coroutines.CoroutineDispatcher

class AppDispatchers(
    val main : CoroutineDispatcher,
    val io : CoroutineDispatcher
)
