/*
 * As a Koin factory, each request for MLKitHelper constructs a new, dependency-free instance.
 */
package xyz.be.driver.app.di

import org.koin.core.module.Module
import xyz.be.driver.app.MLKitHelper

val MLKitHelperDefinition: Module.() -> Unit = {
    factory {
        MLKitHelper()
    }
}
