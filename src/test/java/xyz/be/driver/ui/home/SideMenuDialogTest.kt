/*
 * Shows the side menu dialog on a plain FragmentActivity, with a Koin module built just for the
 * test. The module provides a UserExtra holding two menu items and a SideMenuViewModel. That view
 * model runs on a real AutosRepositoryImpl whose Retrofit service points at a local backend. The
 * test checks that both items are listed, and that tapping the sub-menu item grows the list by its
 * two children. Koin and the backend are torn down after the test.
 */
package xyz.be.driver.ui.home

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.gson.Gson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import xyz.be.common.AppDispatchers
import xyz.be.core.config.UserConfig
import xyz.be.core.user.UserExtra
import xyz.be.dao.UserDao
import xyz.be.model.MenuItem
import xyz.be.model.MenuTag
import xyz.be.model.MenuType
import xyz.be.model.SubMenu
import xyz.be.model.User
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.AutosRepositoryImpl
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.JsonConverter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SideMenuDialogTest {
    /**
     * A new server per test instance, closed in stop.
     */
    private val backend = BackendServer().start()
    private val clientInfo = object : ClientInfoFactory {
        // Fixed client details for the JSON converter factory, given positionally.
        override fun create() = ClientInfo("", "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
    }
    private val json = object : JsonConverter {
        // Builds a new Gson on each call, with no custom adapters.
        override fun convertToJson(obj: Any): String = Gson().toJson(obj)
        override fun <T> convertToObject(json: String, clazz: Class<T>): T? = Gson().fromJson(json, clazz)
    }
    /**
     * Positional UserConfig values; the test only needs a constructed instance.
     */
    private val userConfig = UserConfig(
        1, 1, 1, 1, 1, 1, 1, 3, 1, 3, 1, 1, 1, 0, 300_000L, 1.0, "km", "+84", "1900000000",
        false, false, false, false, false, false, false, false, false, false, false, false, false, false
    )
    /**
     * Lazy, so the Retrofit service and repository are built on first use from the Koin factory,
     * after the backend has started.
     */
    private val repository by lazy {
        val autos = Retrofit.Builder().baseUrl(backend.url + "api/v1/autos/")
            .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(AutosService::class.java)
        AutosRepositoryImpl(
            ResultResolver(), ApiServiceHandler(json), autos,
            object : UserDao() {
                override fun getUser(): User? = null
                override fun delete() {}
                override fun update(user: User) {}
                override fun insert(user: User) {}
                override fun insert(users: List<User>) {}
            },
            userConfig, json
        )
    }

    @After
    fun stop() {
        stopKoin()
        // Koin is stopped before the server closes, so nothing built from it outlives the test.
        backend.close()
    }

    @Test
    fun sideMenuShowsTheServersItemsAndOpensASubMenu() {
        // Sets up the shared dispatchers before any view model work runs.
        AppDispatchers.initialize()
        // Two guide sub-items; the second differs from the first in its boolean flag.
        val guides = listOf(
            SubMenu(21, "Guide A", "", MenuTag.GUIDE, MenuType.NORMAL, false, 0),
            SubMenu(22, "Guide B", "", MenuTag.GUIDE, MenuType.NORMAL, true, 0)
        )
        // Item 2 is a SUB_MENU carrying the two guides; item 1 is a plain entry.
        val items = listOf(
            MenuItem(1, "Wallet", "", null, null, MenuTag.WALLET, MenuType.NORMAL, false, null, null, 0),
            MenuItem(2, "Guides", "", null, null, MenuTag.GUIDE, MenuType.SUB_MENU, false, guides, null, 0)
        )
        startKoin {
            modules(module {
                single { UserExtra("", false, false, false, false, items, emptyList(), emptyList()) }
                viewModel { SideMenuViewModel(repository) }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SideMenuDialog()
        // Shown with a null tag; the dialog is reached through the local variable instead.
        dialog.show(activity.supportFragmentManager, null)
        // Runs the pending commit so the dialog's views exist.
        shadowOf(Looper.getMainLooper()).idle()

        val menu = dialog.uiBinding.rvMenu
        // Only the two top-level items show while the sub-menu is closed.
        assertEquals(2, menu.adapter!!.itemCount)
        assertTrue(menu.height > 0)
        // Rows take a tap only once the double-tap guard's second has passed since start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 2 top-level rows plus the 2 guides of the opened sub-menu.
        assertEquals(4, menu.adapter!!.itemCount)
    }
}
