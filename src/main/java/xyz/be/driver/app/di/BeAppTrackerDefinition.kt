/*
 * Supplies a Koin definition that builds a BeAppTracker from a FirebaseAnalytics, an
 * AppUserManager and a TripEngagementManager, each resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.core.definition.Definition

import xyz.be.core.TripEngagementManager
import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.BeAppTracker

object BeAppTrackerDefinition {
    val instance: Definition<BeAppTracker> = {
        BeAppTracker(get<FirebaseAnalytics>(),
                get<AppUserManager>(),
                get<TripEngagementManager>())
    }
}
