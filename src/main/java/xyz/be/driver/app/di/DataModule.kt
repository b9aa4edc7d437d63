/*
 * Wraps CleanHomeCallbacks.dataDefinitions in a new Koin module on each call.
 */
package xyz.be.driver.app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.CleanHomeCallbacks

fun buildDataComponents(): Module = module(moduleDeclaration = CleanHomeCallbacks.dataDefinitions)
