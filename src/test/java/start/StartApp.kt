package start

import android.content.ComponentName
import android.content.Intent
import backend.BackendServer
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.be.driver.app.App
import xyz.be.share.CommonSharedPref

/**
 * The start command (README): `mvn -B test -Dtest=StartApp -Dscreen=launcher` boots App, then the
 * launcher activity; `-Dscreen=<activity class> -Dextras=key=value,...` opens that screen;
 * `-Dsession=<phone>` first logs that driver in at the backend stand-in. The normal test run leaves
 * it out (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class StartApp {

    @Test
    fun start() {
        val screen = System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "launcher"
        val run = AppRun(backend)
        System.getProperty("session")?.takeIf { it.isNotBlank() }?.let { run.storeSession(it) }
        val intent = if (screen == "launcher") null else Intent().apply {
            component = ComponentName(RuntimeEnvironment.getApplication(), screen)
            System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
                val (key, value) = it.split('=', limit = 2)
                when {
                    value.toIntOrNull() != null -> putExtra(key, value.toInt())
                    value.toDoubleOrNull() != null -> putExtra(key, value.toDouble())
                    value == "session.token" -> putExtra(key, KoinContextHandler.get().get<CommonSharedPref>().accessToken)
                    value == "true" || value == "false" -> putExtra(key, value.toBoolean())
                    else -> putExtra(key, value)
                }
            }
        }
        val top = run.start(intent)
        println("Screens: " + run.screens.joinToString(" -> ") { it.javaClass.simpleName })
        println("Texts on ${top.javaClass.simpleName}:")
        run.texts().forEach { println("  $it") }
        println("Screenshot: " + run.screenshot(File("target/start/${top.javaClass.simpleName}.png")).absolutePath)
    }

    @After
    fun stop() {
        stopKoin()
    }

    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
