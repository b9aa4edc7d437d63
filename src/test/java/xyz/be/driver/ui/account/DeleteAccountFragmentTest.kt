/*
 * Opens DeleteAccountFragment on a bare FragmentActivity, with Koin providing its view model, a
 * silent tracker and two delete reasons. The tests check the sheet's keyboard, loading,
 * confirmation and delete flows. open starts Koin before showing the sheet, so each test calls it
 * once, and stop ends Koin and the server after every test. Only the last test signs in, since
 * only it reaches the delete call and then expects the login screen to be started.
 */
package xyz.be.driver.ui.account

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import xyz.be.common.extension.showSoftKeyboard
import xyz.be.common.widget.LoadingDialog
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.app.user.UserBehaviorReasonsProvider
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.authentication.AuthenticationActivity
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.driver.ui.SilentTracker

/** The delete-account sheet, opened as the profile's delete row opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Not signed in here; aDeletedAccountEndsOnTheLoginScreen signs in for itself.
     */
    private val backend = DriverBackend()

    @After
    fun stop() {
        // Ends the Koin that open started, so the next test's open can start it again.
        stopKoin()
        backend.close()
    }

    @Test
    fun theTextTapHidesTheKeyboardAndClosesTheSheet() {
        val sheet = open()
        val view = sheet.requireView()
        showSoftKeyboard(view.findViewById<View>(R.id.inputOtherReason)!!)
        val keyboard = shadowOf(app.getSystemService(InputMethodManager::class.java))
        // The shadow input manager records that the keyboard is shown for the reason field.
        assertTrue(keyboard.isSoftInputVisible)

        view.findViewById<View>(R.id.tv_delete_account)!!.performClick()
        // Runs the click's queued work, so the keyboard hides and the dismissal completes.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(keyboard.isSoftInputVisible)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theSheetShowsTheLoadingWhileTheAccountIsDeleted() {
        val sheet = open()
        // The view model is read through the Kotlin by-lazy backing field named
        // viewModel$delegate, so the test drives the same instance the sheet observes.
        val viewModel = (DeleteAccountFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(sheet) as Lazy<*>).value as DeleteAccountViewModel

        // As deleteAccount posts it while the backend answers.
        (viewModel.loading as MutableLiveData<Boolean>).value = true
        val loading = ShadowDialog.getLatestDialog()
        // The sheet answers loading = true by showing a LoadingDialog, the latest dialog shown.
        assertTrue(loading is LoadingDialog && loading.isShowing)

        (viewModel.loading as MutableLiveData<Boolean>).value = false
        // Setting loading to false hides that same dialog.
        assertFalse(loading.isShowing)
    }

    @Test
    fun anOtherReasonTypedOpensTheConfirmationDialog() {
        val view = open().requireView()
        val reasons = view.findViewById<RecyclerView>(R.id.rv_reason_delete_account)!!
        // The last row is "Other", the second of the two reasons bound in open.
        reasons.getChildAt(reasons.childCount - 1).performClick()
        val confirm = view.findViewById<View>(R.id.btn_confirm)!!
        // With "Other" chosen, confirm stays disabled until a reason is typed.
        assertFalse(confirm.isEnabled)
        view.findViewById<EditText>(R.id.inputOtherReason)!!.setText("Moving abroad")
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The confirmation dialog carries a delete button with visible text.
        assertTrue(dialog.findViewById<Button>(R.id.btn_delete)!!.text.isNotBlank())
    }

    @Test
    fun aDeletedAccountEndsOnTheLoginScreen() {
        // Signs in so the delete request carries a token.
        backend.signIn("0904450001")
        val view = open().requireView()
        // The first reason needs no typed text, so confirm works at once.
        view.findViewById<RecyclerView>(R.id.rv_reason_delete_account)!!.getChildAt(0).performClick()
        view.findViewById<View>(R.id.btn_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_delete)!!.performClick()
        var next: android.content.Intent? = null
        var waits = 0
        // Polls up to 250 times, about five seconds, for the next started activity while the
        // delete request is answered off the main thread.
        while (next == null && waits++ < 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
        }
        // If no activity was started, next stays null and the assertion fails.
        assertEquals(AuthenticationActivity::class.java.name, next?.component?.className)
    }

    /** Shows the sheet as ProfileDetailActivity's delete row does, on a phone that has been up a while (its taps are not dropped as too early). */
    private fun open(): DeleteAccountFragment {
        startKoin {
            androidContext(app)
            // The bindings as AppComponent's modules give them.
            modules(listOf(module {
                viewModel { DeleteAccountViewModel(backend.autos, backend.profile) }
                single<AppTracker> { SilentTracker() }
                // The rows the sheet's reason list shows, with "Other" last.
                single<BehaviorReasonsProvider> { UserBehaviorReasonsProvider().apply { updateDeleteAccountReasons(listOf("I no longer drive", "Other")) } }
            }))
        }
        // A plain host activity taken through setup, so its fragment manager can show the sheet.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = DeleteAccountFragment.newInstance()
        sheet.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return sheet
    }
}
