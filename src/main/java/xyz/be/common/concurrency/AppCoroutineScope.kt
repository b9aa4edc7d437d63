/*
 * Marker CoroutineScope type that CoroutinesExts casts the application context to.
 */
package xyz.be.common.concurrency

import kotlinx.coroutines.CoroutineScope

interface AppCoroutineScope : CoroutineScope
