/*
 * Provides the FirebaseAnalytics instance for the Android context held by the Koin scope, so Koin
 * must have an androidContext registered.
 */
package xyz.be.driver.app.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class FirebaseAnalyticsFactory {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            FirebaseAnalytics.getInstance(scope.androidContext())
        }
    }
}
