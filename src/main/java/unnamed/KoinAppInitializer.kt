/*
 * Configures a Koin application by binding the app as the Android context and loading the modules
 * from appComponent.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import xyz.be.driver.app.App
import xyz.be.driver.app.di.appComponent

class KoinAppInitializer(private val app: App) : (KoinApplication) -> Unit {
    override fun invoke(application: KoinApplication) {
        // The context is bound before the modules are loaded, so definitions that need
        // androidContext can resolve it.
        application.androidContext(app)
        application.modules(appComponent())
    }
}
