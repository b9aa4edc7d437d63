/*
 * Wraps DialogButtonActions.domainDefinitions in a new Koin module on each call.
 */
package xyz.be.driver.app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.DialogButtonActions

fun buildDomainComponents(): Module = module(moduleDeclaration = DialogButtonActions.domainDefinitions)
