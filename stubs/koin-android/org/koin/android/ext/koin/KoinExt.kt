// Stand-in for koin-android's KoinApplication/Scope extensions (androidContext, androidApplication) on koin-core 2.1.6.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun KoinApplication.androidContext(androidContext: Context): KoinApplication = modules(module {
    single<Context> { androidContext }
    if (androidContext is Application) single<Application> { androidContext }
})

fun Scope.androidContext(): Context = get(Context::class, null, null)

/**
 * A missing binding surfaces as Koin's resolution error, not koin-android's
 * MissingAndroidContextException.
 */
fun Scope.androidApplication(): Application = get(Application::class, null, null)
