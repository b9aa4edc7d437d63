package start

import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun withoutSessionSplashOpensAuthentication() {
        val run = AppRun(backend)
        run.start()
        assertEquals(
            listOf("xyz.be.driver.ui.splash.SplashActivity", "xyz.be.driver.ui.authentication.AuthenticationActivity"),
            run.screens.map { it.javaClass.name }
        )
    }

    @Test
    fun acceptedSessionOpensMainOnItsHomeTab() {
        val run = AppRun(backend)
        run.storeSession("0900000001")
        val main = run.start() as FragmentActivity
        assertEquals("xyz.be.driver.ui.MainActivity", main.javaClass.name)
        assertTrue(main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "HomeFragment" && it.isVisible })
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
