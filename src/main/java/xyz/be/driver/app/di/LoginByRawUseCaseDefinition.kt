/*
 * Binds LoginByRawUseCase as a Koin factory, so every injection gets a new instance.
 */
package xyz.be.driver.app.di

import org.koin.core.module.Module
import xyz.be.driver.ui.authentication.LoginByRawUseCase

val LoginByRawUseCaseDefinition: Module.() -> Unit = {
    factory {
        LoginByRawUseCase(autosRepository = get())
    }
}
