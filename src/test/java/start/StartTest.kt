package start

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.TripKind
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.be.driver.app.App
import xyz.be.driver.R
import xyz.be.driver.ui.account.ContractListActivity
import xyz.be.driver.ui.account.SupportMethodActivity
import xyz.be.driver.ui.benow.BeNowActivity
import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity
import xyz.be.remote.AutosService
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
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

    @Test
    fun aTripOfferedOnTheEventStreamOpensTheRequestScreen() {
        val run = AppRun(backend)
        run.storeSession("0900000002")
        run.start()
        runBlocking { KoinContextHandler.get().get<AutosService>().turnOnDriverAvailability(TurnOnDriverAvailabilityRequest(10.77, 106.70, 1)) }
        repeat(200) { if (!backend.streamOpen("0900000002")) Thread.sleep(50) }
        val trip = backend.offerTrip("0900000002", TripKind.BE_RIDE)
        val app = RuntimeEnvironment.getApplication()
        var offer: android.content.Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (offer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            offer = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className?.endsWith("RequestMultiServiceActivity") == true }
            if (offer == null) Thread.sleep(50)
        }
        val screen = run.start(offer!!) as RequestMultiServiceActivity
        assertEquals(trip.engagementId, screen.requestRideInfo2.engagementId)
    }

    @Test
    fun aSignedInDriverSeesTheirBeNowCode() {
        val run = AppRun(backend)
        run.storeSession("0900000003")
        run.start()
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), BeNowActivity::class.java)) as BeNowActivity
        assertTrue(screen.uiBinding.contentFragment.tvCode.text.matches(Regex("(\\d ){5}\\d")))
    }

    @Test
    fun theSupportScreenListsTheSupportMethods() {
        val run = AppRun(backend)
        run.storeSession("0900000004")
        run.start()
        val rows = (run.start(Intent(RuntimeEnvironment.getApplication(), SupportMethodActivity::class.java)) as SupportMethodActivity).uiBinding.contentFragment.rvOptions
        assertEquals(listOf("Call support", "Email support", "Chat with support"), run.texts(rows).filterNot { it.startsWith("Element") })
        assertTrue(rows.getChildAt(3).bottom > rows.getChildAt(1).bottom)
    }

    @Test
    fun theContractListShowsTheDriversContract() {
        val run = AppRun(backend)
        run.storeSession("0900000005")
        run.start()
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), ContractListActivity::class.java))
        val rows = screen.findViewById<ViewGroup>(R.id.rvContract)!!
        assertEquals(listOf("driver"), run.texts(rows))
        assertTrue(rows.getChildAt(0).height > 0)
    }

    @Test
    fun aTapOnTheServiceTabShowsItsPage() {
        val run = AppRun(backend)
        run.storeSession("0900000006")
        val main = run.start() as FragmentActivity
        main.findViewById<ViewGroup>(R.id.serviceFragment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.fragments.single { it.javaClass.simpleName == "ServiceFragment" }
        assertTrue(page.isVisible)
        assertEquals(R.id.root_service, (page.childFragmentManager.fragments.single().view!!.parent as ViewGroup).id)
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
