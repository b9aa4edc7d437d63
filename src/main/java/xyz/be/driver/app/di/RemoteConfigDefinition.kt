/*
 * Every injection calls RemoteConfigHelper.getConfig() again, because this factory binding does
 * not cache one result.
 */
package xyz.be.driver.app.di

import org.koin.core.module.Module
import xyz.be.driver.app.RemoteConfigHelper

val RemoteConfigDefinition: Module.() -> Unit = {
    factory { RemoteConfigHelper.getConfig() }
}
