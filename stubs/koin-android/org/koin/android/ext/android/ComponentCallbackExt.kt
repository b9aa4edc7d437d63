// Stand-in for koin-android's ComponentCallbacks extensions (inject, get, getKoin) on koin-core 2.1.6.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.context.KoinContextHandler
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Always the global instance, even for a KoinComponent, whose own getKoin koin-android uses.
 */
fun ComponentCallbacks.getKoin(): Koin = KoinContextHandler.get()

inline fun <reified T : Any> ComponentCallbacks.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(mode) { get<T>(qualifier, parameters) }

inline fun <reified T : Any> ComponentCallbacks.get(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getKoin().get(T::class, qualifier, parameters)
