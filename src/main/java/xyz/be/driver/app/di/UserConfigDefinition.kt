/*
 * Factory binding that calls UserConfigHelper.getConfig() anew on each injection.
 */
package xyz.be.driver.app.di

import org.koin.core.module.Module
import xyz.be.driver.app.user.UserConfigHelper

val UserConfigDefinition: Module.() -> Unit = {
    factory { UserConfigHelper.getConfig() }
}
