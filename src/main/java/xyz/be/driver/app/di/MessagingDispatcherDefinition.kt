/*
 * Supplies a Koin definition that builds a MessagingDispatcher from an AppTracker and an
 * InternalTracker resolved from Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.driver.notification.MessagingDispatcher

object MessagingDispatcherDefinition {
    val instance: Definition<MessagingDispatcher> = {
        MessagingDispatcher(
                get<AppTracker>(),
                get<InternalTracker>()
        )
    }
}
