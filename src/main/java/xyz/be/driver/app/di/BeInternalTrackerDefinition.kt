/*
 * Supplies a Koin definition that builds a BeInternalTracker with no dependencies.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.driver.app.BeInternalTracker

object BeInternalTrackerDefinition {
    val instance: Definition<BeInternalTracker> = {
        BeInternalTracker()
    }
}
