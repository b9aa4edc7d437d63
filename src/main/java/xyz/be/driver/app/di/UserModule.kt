/*
 * Wraps StorageAndUserDefinitions.userDefinitions in a new Koin module, drawing on the same source
 * object as the storage module.
 */
package xyz.be.driver.app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.StorageAndUserDefinitions

fun buildUserComponents(): Module = module(moduleDeclaration = StorageAndUserDefinitions.userDefinitions)
