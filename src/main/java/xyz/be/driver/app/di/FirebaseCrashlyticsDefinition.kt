/*
 * Hands Koin the FirebaseCrashlytics instance from getInstance, which is bound to the default
 * FirebaseApp, so Firebase must be initialized before this is first resolved.
 */
package xyz.be.driver.app.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FirebaseCrashlyticsDefinition : Function2<Scope, DefinitionParameters, FirebaseCrashlytics> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
