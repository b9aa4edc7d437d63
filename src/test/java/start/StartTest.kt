/*
 * End-to-end tests that start the driver app under Robolectric against one BackendServer shared by
 * the whole class, then drive its screens as a user would and check the views, drawn pixels,
 * started intents and the backend's stored state. Each test builds an AppRun over the shared
 * backend, usually stores a session for its own phone number first, then starts screens through it
 * and taps, types or settles the main looper. Since the backend outlives each test, every test
 * uses a distinct driver number so one test's trips, contacts or flags never show up in another's
 * checks. After each test the app's coroutines are cancelled and Koin is stopped, so the next
 * test's App builds its own graph.
 */
package start

import ampdevice.AmpDevice
import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.work.WorkerParameters
import java.util.UUID
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.TripKind
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import xyz.be.amp.controller.AMPController
import xyz.be.amp.controller.CommandSelection
import xyz.be.amp.service.AMPService
import xyz.be.amp.view.AMPActivity
import xyz.be.common.base.AppEventCenter
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.driver.app.App
import xyz.be.driver.app.GCMHeartBeatRefresher
import xyz.be.driver.flutter.BeFlutterActivity
import xyz.be.driver.R
import org.robolectric.shadows.ShadowDialog
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.common.widget.UpdateAppDialog
import xyz.be.driver.ui.MainActivity
import xyz.be.driver.ui.account.BottomSheetQrCode
import xyz.be.driver.ui.account.ContractDetailActivity
import xyz.be.driver.ui.account.ContractListActivity
import xyz.be.driver.ui.account.DeleteAccountFragment
import xyz.be.driver.ui.account.ProfileDetailActivity
import xyz.be.driver.ui.clean_working_location.register_location.RegisterWorkingShiftActivity
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity
import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment
import xyz.be.driver.ui.home.SuggestChatDialog
import xyz.be.driver.ui.account.SupportMethodActivity
import xyz.be.driver.ui.authentication.AuthenticationActivity
import xyz.be.driver.ui.benow.BeNowActivity
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.contact_emergency.ContactEmergencyActivity
import xyz.be.driver.ui.contact_emergency.ContactEmergencyViewModel
import xyz.be.driver.ui.favor_destination.FavoriteDestinationActivity
import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity
import xyz.be.driver.ui.web.SwitchModeBottomSheet
import xyz.be.driver.ui.web.WebViewActivity
import xyz.be.remote.AutosService
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.tracking.BeTrackingLevel
import xyz.be.tracking.BeTrackingPreferences
import xyz.be.tracking.schedule.SchedulePushWorker

/**
 * Native graphics mode makes View.draw into a Bitmap produce real pixels, which the box, banner
 * and Compose tests below sample; the PhoneTelephonyManager shadow and the PHONE qualifiers apply
 * to every test in the class.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class], qualifiers = PHONE)
class StartTest {

    @Test
    fun withoutSessionSplashOpensAuthenticationWhereAPhoneNumberLogsIn() {
        // No session is stored here, so the splash routes to authentication; the assertion checks
        // both the order and the exact classes of the screens the run has opened.
        val run = AppRun(backend)
        val login = run.start()
        assertEquals(
            listOf("xyz.be.driver.ui.splash.SplashActivity", "xyz.be.driver.ui.authentication.AuthenticationActivity"),
            run.screens.map { it.javaClass.name }
        )
        // The non-null assertions make a missing view fail at once with a null error rather than
        // later with a confusing assertion.
        val phone = login.findViewById<EditText>(R.id.input_phone_number)!!
        val next = login.findViewById<View>(R.id.label_next)!!
        // A nine-digit number must leave Next disabled; the ten-digit one below enables it, and
        // the click then sends it on.
        phone.setText("090111222")
        assertFalse(next.isEnabled)
        phone.setText("0901111222")
        next.performClick()
        // Idling the main looper runs the click's posted work, so the OTP screen's start intent
        // has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The OTP screen (Flutter) opens for the number with its country code, logs in at the backend and hands its answer back.
        val otpScreen = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BeFlutterActivity::class.java.name, otpScreen.component!!.className)
        // The number typed as 0901111222 arrives as +84901111222: its leading 0 is dropped and the
        // country code is put in front.
        assertEquals("+84901111222", (otpScreen.getSerializableExtra("extra_arguments", HashMap::class.java)!!["arguments"] as Map<*, *>)["phone"])
        // Gets a real login answer from the backend for this number, so the access token checked
        // at the end is one the backend issued.
        val answer = run.login("0901111222")
        // Posts the OTP screen's success result as an app event, the way the Flutter screen would
        // hand it back, with the login answer serialised as a string.
        AppEventCenter.sendFlutterResultEvent(FlutterResult(RouteLink.login, mapOf("action" to "actionLoginSuccess", "login_info" to answer.toString())))
        var waits = 0
        // Polls at most 200 times with a 20 ms sleep (about 4 s plus idle time) for the login
        // screen to finish, since the token is stored asynchronously.
        while (!login.isFinishing && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // RESULT_OK and the stored token equal to the answer's access_token together show the
        // login completed and persisted the session.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(answer.getString("access_token"), KoinContextHandler.get().get<CommonSharedPref>().accessToken)
    }

    @Test
    fun aTapOnTheLoginsPartnerTermsOpensThemInTheWebScreen() {
        val login = AppRun(backend).start()
        val terms = login.findViewById<TextView>(R.id.text_terms_and_conditions)!!
        // A finger on the link's first letters.
        val at = terms.text.indexOf(login.getString(R.string.partner_term_of_use))
        val line = terms.layout.getLineForOffset(at)
        // x is the text's left padding plus the horizontal position of the link's first character,
        // moved 5 px inward so the touch lands on the character.
        val x = terms.totalPaddingLeft + terms.layout.getPrimaryHorizontal(at) + 5f
        // y is the vertical middle of the line holding the link, offset by the top padding so it
        // is in the view's coordinates.
        val y = terms.totalPaddingTop + (terms.layout.getLineTop(line) + terms.layout.getLineBottom(line)) / 2f
        val time = SystemClock.uptimeMillis()
        // A DOWN then an UP at the same point 50 ms apart forms a tap, which the link's click span
        // turns into a start of the web screen.
        terms.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        terms.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WebViewActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun acceptedSessionOpensMainOnItsHomeTab() {
        val run = AppRun(backend)
        // A stored session makes the splash go straight to the main screen instead of
        // authentication.
        run.storeSession("0900000001")
        val main = run.start() as FragmentActivity
        assertEquals("xyz.be.driver.ui.MainActivity", main.javaClass.name)
        assertTrue(main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "HomeFragment" && it.isVisible })
        // The home tab's map takes the tab's height, with its controls over it.
        assertTrue(main.findViewById<View>(R.id.mapContainer)!!.height > main.findViewById<View>(R.id.pageContainer)!!.height / 2)
    }

    @Test
    fun theMainServiceReportsThePhonesFixToTheBackend() {
        val run = AppRun(backend)
        run.storeSession("0900000020")
        run.start()
        // Blocks until the app's location report has reached the backend, so the summary below
        // already holds it.
        run.awaitLocationReport()
        val held = backend.summary("0900000020")
        // The summary is passed as the message, so a failure prints what the backend actually
        // holds for this driver.
        assertTrue(held, held.contains("last location=10.77,106.7;"))
    }

    @Test
    fun aTripOfferedOnTheEventStreamOpensTheRequestScreen() {
        val run = AppRun(backend)
        run.storeSession("0900000002")
        run.start()
        // Turning availability on at 10.77, 106.70 through the app's own service is what leads the
        // backend to open this driver's event stream.
        runBlocking { KoinContextHandler.get().get<AutosService>().turnOnDriverAvailability(TurnOnDriverAvailabilityRequest(10.77, 106.70, 1)) }
        // Waits up to 200 × 50 ms = 10 s for the stream; if it never opens the loop just ends and
        // the offer below may not arrive.
        repeat(200) { if (!backend.streamOpen("0900000002")) Thread.sleep(50) }
        val trip = backend.offerTrip("0900000002", TripKind.BE_RIDE)
        val app = RuntimeEnvironment.getApplication()
        var offer: android.content.Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (offer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity consumes one recorded intent per call, so unrelated started
            // screens are dropped until the request screen's intent turns up or 10 s pass.
            offer = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className?.endsWith("RequestMultiServiceActivity") == true }
            if (offer == null) Thread.sleep(50)
        }
        // Starting the captured intent creates the request screen, whose parsed ride info must
        // carry the offered trip's engagement id.
        val screen = run.start(offer!!) as RequestMultiServiceActivity
        assertEquals(trip.engagementId, screen.requestRideInfo.engagementId)
    }

    @Test
    fun aSignedInDriverSeesTheirBeNowCode() {
        val run = AppRun(backend)
        run.storeSession("0900000003")
        run.start()
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), BeNowActivity::class.java)) as BeNowActivity
        // The code must be six digits with single spaces between them, e.g. 1 2 3 4 5 6.
        assertTrue(screen.uiBinding.contentFragment.tvCode.text.matches(Regex("(\\d ){5}\\d")))
    }

    @Test
    fun theSupportScreenListsTheSupportMethods() {
        val run = AppRun(backend)
        run.storeSession("0900000004")
        run.start()
        val rows = (run.start(Intent(RuntimeEnvironment.getApplication(), SupportMethodActivity::class.java)) as SupportMethodActivity).uiBinding.contentFragment.rvOptions
        // Texts beginning with Element are dropped, so only the methods' labels are compared, in
        // their shown order.
        assertEquals(listOf("Call support", "Email support", "Chat with support"), run.texts(rows).filterNot { it.startsWith("Element") })
        // A later row ending lower than an earlier one shows the rows are stacked down the list,
        // not drawn over each other.
        assertTrue(rows.getChildAt(3).bottom > rows.getChildAt(1).bottom)
    }

    @Test
    fun theContractListShowsTheDriversContract() {
        val run = AppRun(backend)
        run.storeSession("0900000005")
        run.start()
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), ContractListActivity::class.java))
        val rows = screen.findViewById<ViewGroup>(R.id.rvContract)!!
        assertEquals("Driver service contract", run.texts(rows).first())
        // Nonzero heights for the first row and its status view mean both are laid out, not just
        // bound with text.
        assertTrue(rows.getChildAt(0).height > 0)
        assertTrue(rows.getChildAt(0).findViewById<View>(R.id.tvStatus)!!.height > 0)
        // Its tap opens the contract's page.
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ContractDetailActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun theMeTabsNameOpensTheProfileWhoseEmailChangeIsConfirmedWithOneOk() {
        val run = AppRun(backend)
        run.storeSession("0900000042")
        val main = run.start()
        // Switches to the Me tab; the idle lets the tab's fragment create its views before the
        // name is looked up.
        main.findViewById<View>(R.id.accountFragment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Taps whatever name the tab shows, so the test does not depend on the driver's name in
        // the backend.
        run.click(main.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        val profile = run.start()
        assertEquals(ProfileDetailActivity::class.java, profile.javaClass)
        // The edit button can be seen and tapped; a saved email is confirmed by a dialog with only its OK.
        assertTrue(profile.findViewById<View>(R.id.btnEditEmail)!!.height > 0)
        // The first tap makes the email editable, the typed address is entered, and the second tap
        // saves it.
        run.click("btnEditEmail")
        run.type("new@mail.com")
        run.settle(1_000)
        run.click("btnEditEmail")
        run.settle(2_000)
        // Takes the newest dialog and both its response buttons, so the check sees which of the
        // two is shown.
        val buttons = run.dialogs().last().window!!.decorView.let { listOf(it.findViewById<TextView>(xyz.be.common.R.id.btnCancelResponse)!!, it.findViewById(xyz.be.common.R.id.btnOkResponse)!!) }
        // Only the OK button may be visible: the cancel button is present in the layout but
        // hidden.
        assertEquals(listOf("OK"), buttons.filter { it.isShown }.map { it.text.toString() })
    }

    @Test
    fun theProfilesQrSheetMadeAgainByTheFragmentManagerStillShowsTheCode() {
        val run = AppRun(backend)
        run.storeSession("0900000061")
        run.start()
        val profile = run.start(Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity::class.java)) as FragmentActivity
        run.click("ivQRCode")
        run.settle(1_000)
        // As the fragment manager makes a shown sheet again after a rotation or a process restore: by its no-arg constructor, with its arguments.
        val shown = profile.supportFragmentManager.fragments.filterIsInstance<BottomSheetQrCode>().single()
        // Builds the sheet the way the fragment manager restores it: the no-arg constructor plus
        // the shown sheet's own arguments bundle.
        val again = BottomSheetQrCode().apply { arguments = shown.arguments }
        again.show(profile.supportFragmentManager, null)
        run.settle(1_000)
        // The restored sheet's image must still hold a bitmap, so the code is drawn from the
        // arguments alone.
        assertNotNull(((again.requireView() as ImageView).drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun aTickedShiftsBoxIsToldApartFromAnUntickedOne() {
        val run = AppRun(backend)
        run.storeSession("0900000043")
        run.start()
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), RegisterWorkingShiftActivity::class.java))
        // Ticks the Monday morning shift; the afternoon one stays unticked for the comparison
        // below.
        run.click("Ca sáng")
        run.settle(1_000)
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // Draws the Compose content into an ARGB bitmap so pixel colours can be read at chosen
        // points.
        val frame = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888).also { content.draw(Canvas(it)) }
        // Each box, 24dp wide, lies 8dp before its text: the colours at its middle and beside it, on Monday's morning (ticked) and afternoon rows.
        val box = { text: String -> content.semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.boundsInRoot
            .let { b -> listOf(20, 4).map { dp -> frame.getPixel((b.left - dp * screen.resources.displayMetrics.density).toInt(), b.center.y.toInt()) } } }
        // A ticked box is filled; an unticked one is empty, its middle the row's own colour.
        assertNotEquals(box("Ca sáng")[1], box("Ca sáng")[0])
        // For the unticked box the middle colour equals the gap colour, i.e. nothing is filled in.
        assertEquals(box("Ca chiều")[1], box("Ca chiều")[0])
    }

    @Test
    fun aTripTakenDuringAStartedOneOpensAsItsPerfectRide() {
        val run = AppRun(backend)
        run.storeSession("0900000009")
        // The first trip is taken in the started state; the second, taken after it, is the one
        // whose detail is opened.
        run.takeTrip("0900000009", TripKind.BE_RIDE, "started")
        val next = run.takeTrip("0900000009", TripKind.BE_RIDE)
        run.start()
        // The status call carries the second trip as the started one's perfect ride, so its detail stays open.
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), PerfectRideTransportDetailActivity::class.java).putExtra("engagementId", next.engagementId))
        // The detail screen finishing at once would mean the app found no perfect ride for that
        // engagement id.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theLoginsReasonsAreListedToCancelAFoodOrderAndToDeleteTheAccount() {
        val run = AppRun(backend)
        run.storeSession("0900000010")
        val trip = run.takeTrip("0900000010", TripKind.BE_FOOD)
        val main = run.start() as FragmentActivity
        // Shows the delete sheet directly on the main screen; idling lets its view and reason list
        // be created.
        DeleteAccountFragment.newInstance().show(main.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if no sheet or more than one sheet was added.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<DeleteAccountFragment>().single()
        assertEquals(listOf("I no longer drive", "I drive for another app", "I have another account", "Other"),
            run.texts(sheet.requireView().findViewById<View>(R.id.rv_reason_delete_account)!!))
        // The cancel screen for the food trip must list the food cancel reasons, not the
        // account-deletion ones.
        val cancel = run.start(Intent(RuntimeEnvironment.getApplication(), CancelRideWithPhotoActivity::class.java).putExtra("engagementId", trip.engagementId))
        assertEquals(listOf("The restaurant is closed", "I can't reach the restaurant"), run.texts(cancel.findViewById<View>(R.id.rv_cancel_ride)!!))
    }

    @Test
    fun theBackendsUpdateRequestAndBlockOpenTheirDialogsOnTheMainScreen() {
        // The backend demands version 99.0 with the flag set, which the dialog must show without a
        // Skip button.
        backend.requireUpdate("99.0", true)
        try {
            val run = AppRun(backend)
            run.storeSession("0900000011")
            val main = run.start() as FragmentActivity
            // Picks the latest update dialog still showing, since earlier dialogs may remain in
            // the shown list.
            val update = ShadowDialog.getShownDialogs().filterIsInstance<UpdateAppDialog>().last { it.isShowing }
            assertEquals("Update to 99.0", update.binding.tvTitle.text.toString())
            assertFalse(update.binding.btnSkip.isShown)
            // Waits for the app's event stream before blocking, so the block event is delivered to
            // the running app.
            run.awaitStream()
            backend.block("0900000011", "Too many cancelled trips")
            run.settle(2_000)
            assertTrue(main.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>()
                .any { "Too many cancelled trips" in run.texts(it.dialog!!.window!!.decorView) })
            // Its OK closes it.
            run.click("OK")
            run.settle(1_000)
            // A fragment with no dialog counts as not holding the text, so only a still-open block
            // dialog fails the check.
            assertTrue(main.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().none { it.dialog?.let { d -> "Too many cancelled trips" in run.texts(d.window!!.decorView) } == true })
        } finally {
            // The backend is shared by every test in the class, so the forced update is reset even
            // if an assertion above fails.
            backend.requireUpdate("0", false)
        }
    }

    @Test
    fun theMainScreensOverlayAskClosesOnceAnswered() {
        val run = AppRun(backend)
        run.storeSession("0900000041")
        // The settle time lets the overlay-permission ask appear before its Accept is tapped.
        val main = run.start(settleMs = 1_000) as FragmentActivity
        run.click("Accept")
        run.start(settleMs = 1_000)
        // After Accept and a second settle, overlay drawing must be granted and no confirmation
        // dialog may remain.
        assertTrue(android.provider.Settings.canDrawOverlays(main))
        assertTrue(main.supportFragmentManager.fragments.none { it is ConfirmationDialogFragment })
    }

    @Test
    fun theFaceCheckTheBackendAsksForTakesThePhotoAndPutsTheDriverOnline() {
        val run = AppRun(backend)
        run.storeSession("0900000053")
        // The backend will ask this driver for a face check when they try to go online.
        backend.askFaceCheck("0900000053")
        run.handset.hardware(null)
        run.start(settleMs = 1_000)
        // Each label is tapped in turn and then settled for 2 s, following the screens in order;
        // the online switch is tapped once before the face check and once after it.
        listOf("btnPower", "switchOnOffLine", "btnContinue", "Accept", "Start face check", "switchOnOffLine").forEach { run.click(it); run.start(settleMs = 2_000) }
        // The backend's record of the driver, not the UI, must show them online at the end.
        assertTrue(backend.driver("0900000053")!!.online)
    }

    @Test
    fun theSuggestedChatAfterAnAcceptReachesTheBackend() {
        val run = AppRun(backend)
        run.storeSession("0900000012")
        // A taken ride trip gives the home screen a dispatch card and the suggested-chat dialog
        // checked below.
        val trip = run.takeTrip("0900000012", TripKind.BE_RIDE)
        val main = run.start(settleMs = 1_000) as FragmentActivity
        // The trip's card wraps its content at the bottom of the page, its expand tab on top, below the map and above the tabs;
        // the map (and its power button) ends where the card's content (the height the trip screen reports) begins.
        val card = main.findViewById<View>(R.id.view_content_dispatch_v2)!!
        assertTrue(card.findViewById<View>(R.id.viewExpand)!!.height > 0 && card.top > main.findViewById<View>(R.id.pageContainer)!!.top)
        // Returns a view's top y in window coordinates, so views in different parents can be
        // compared.
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        // The card's bottom must not pass the top of the bottom navigation.
        assertTrue(top(card) + card.height <= top(main.findViewById(R.id.bottom_navigation_view)!!))
        val power = main.findViewById<View>(R.id.btnPower)!!
        // The power button must end at or above the top of the card's Compose content.
        assertTrue(top(power) + power.height <= top(card.findViewById(R.id.composeContainer)!!))
        val home = main.supportFragmentManager.fragments.single { it.javaClass.simpleName == "HomeFragment" }
        // The suggestion lives in the home fragment's child fragment manager, not the activity's.
        val suggestion = home.childFragmentManager.fragments.filterIsInstance<SuggestChatDialog>().single()
        suggestion.dialog!!.findViewById<View>(R.id.btnOk)!!.performClick()
        run.settle(1_000)
        // The chat channel is keyed by engagement, e.g. id 7 gives engagement-7, and must hold
        // exactly one message.
        assertEquals(1, backend.chatMessages("engagement-${trip.engagementId}").size)
    }

    @Test
    fun theReferralLinkReachesTheBackend() {
        // The link is made once a process; this start is the one that makes it.
        MainActivity::class.java.getDeclaredField("cakeLinkGenerated").apply { isAccessible = true }.setBoolean(null, false)
        val run = AppRun(backend)
        run.storeSession("0900000013")
        run.start()
        run.settle(1_000)
        // The link must end with the driver's own phone number as the referring customer id.
        assertEquals("https://app.onelink.me/YOUR_CAKE_ONELINK_ID?pid=af_app_invites&c=button_be_app&af_referrer_customer_id=0900000013",
            backend.driver("0900000013")!!.referralLink)
    }

    @Test
    fun anEventTheTrackingLevelLetsThroughReachesTheBackendOnThePeriodicPush() {
        val run = AppRun(backend)
        run.storeSession("0900000030")
        run.start()
        // The level remote config's android_tracking_level gives, set as SplashActivity sets it: the shipped defaults give 0 (none).
        BeTrackingPreferences.setAcceptLevel(BeTrackingLevel.fromInt(BeTrackingLevel.INFO.value))
        // Tracked at INFO, which the accept level set just above lets through.
        KoinContextHandler.get().get<InternalTracker>().trackHomeFlow(action = "test", level = TrackLevel.INFO)
        run.settle(1_000)
        // The periodic push's run (every 15 minutes; WorkManager's schedule is not kept across this class's apps).
        runBlocking { SchedulePushWorker(RuntimeEnvironment.getApplication(), WorkerParameters::class.java.getDeclaredConstructor(UUID::class.java, Int::class.java).apply { isAccessible = true }.newInstance(UUID.randomUUID(), 1)).doWork() }
        // Any stored event containing driver.home_flow shows the tracked action reached the
        // backend.
        assertTrue(backend.driver("0900000030")!!.trackedEvents.any { it.contains("driver.home_flow") })
    }

    @Test
    fun aTapOnTheServiceTabShowsItsPage() {
        val run = AppRun(backend)
        run.storeSession("0900000006")
        val main = run.start() as FragmentActivity
        // Tapping the service tab and idling lets its fragment attach and show.
        main.findViewById<ViewGroup>(R.id.serviceFragment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.fragments.single { it.javaClass.simpleName == "ServiceFragment" }
        assertTrue(page.isVisible)
        // The service page's single child fragment must be placed inside the root_service
        // container.
        assertEquals(R.id.root_service, (page.childFragmentManager.fragments.single().view!!.parent as ViewGroup).id)
    }

    @Test
    fun theWebScreenSubmitsAQuizPageByItsScriptOnceLoaded() {
        val run = AppRun(backend)
        // The path holds training/quiz, which the web screen treats as a quiz page.
        val url = backend.url + "training/quiz/delete?driver_id=1"
        val screen = run.start(WebViewActivity.newUrl(RuntimeEnvironment.getApplication(), "Quiz", url))
        val web = shadowOf(screen.findViewById<WebView>(R.id.webView)!!)
        // The screen must first load the given URL unchanged.
        assertEquals(url, web.lastLoadedUrl)
        // Finishing the page by hand stands for the web view's load completing, which triggers the
        // submit script.
        web.webViewClient.onPageFinished(screen.findViewById(R.id.webView), url)
        assertEquals("javascript:submitQuiz()", web.lastLoadedUrl)
    }

    @Test
    fun aSwitchModeSheetTheFragmentManagerMakesAgainClosesItself() {
        // Opened with no session and no other screen before it.
        val screen = AppRun(backend).start(WebViewActivity.newUrl(RuntimeEnvironment.getApplication(), "Incentive", backend.url + "incentive")) as FragmentActivity
        // After a rotation or process restore the fragment manager makes the sheet again from its class alone.
        SwitchModeBottomSheet::class.java.getConstructor().newInstance().show(screen.supportFragmentManager, "SwitchModeBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, no fragment with that tag remains, so the recreated sheet removed itself.
        assertNull(screen.supportFragmentManager.findFragmentByTag("SwitchModeBottomSheet"))
    }

    @Test
    fun theWebScreenListensOnceForItsPagesDownloadsAndStopsWhenClosed() {
        val run = AppRun(backend)
        // Opened over the login screen, so closing it leaves the app a screen.
        run.start()
        val url = backend.url + "statement.pdf"
        val screen = run.start(WebViewActivity.newUrl(RuntimeEnvironment.getApplication(), "Statement", url))
        // Counts the receivers registered for DownloadManager's completion broadcast.
        val listening = { shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size }
        // Granting storage lets both downloads be enqueued, so only the receiver count is under
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The page downloads its file twice.
        repeat(2) { shadowOf(screen.findViewById<WebView>(R.id.webView)!!).downloadListener.onDownloadStart(url, "test", null, "application/pdf", 0) }
        // Two downloads from one page must still leave a single registered receiver.
        assertEquals(1, listening())

        screen.finish()
        // Starting again advances the lifecycle so the finished screen is destroyed, which must
        // unregister its receiver.
        run.start()
        assertEquals(0, listening())
    }

    @Test
    fun theWebScreenDownloadsAPagesFileThoughThePhoneRefusesStoragePermission() {
        val url = backend.url + "statement.pdf"
        val screen = AppRun(backend).start(WebViewActivity.newUrl(RuntimeEnvironment.getApplication(), "Statement", url))
        // The storage permissions stay denied, as Android 13 and later refuse them unasked.
        shadowOf(screen.findViewById<WebView>(R.id.webView)!!).downloadListener.onDownloadStart(url, "test", null, "application/pdf", 0)
        // Exactly one request reaches the DownloadManager even with storage permission left
        // denied.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)).requestCount)
    }

    @Test
    fun aSavedEmergencyContactIsCalledFromTheEmergencyScreen() {
        val run = AppRun(backend)
        run.storeSession("0900000007")
        run.start()
        // The contact is stored through the repository before the screen opens, so the screen
        // loads it.
        KoinContextHandler.get().get<AutosRepository>().addEmergencyContact("Lan", "0912345678")
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), ContactEmergencyActivity::class.java))
        // The view model is a by-lazy property, so its backing field is named viewModel$delegate
        // and holds the Lazy; its value is the instance.
        val viewModel = ContactEmergencyActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>
        // Waits until the contact list state is non-empty, so the list is on screen before it is
        // drawn and tapped.
        awaitValue((viewModel.value as ContactEmergencyViewModel).getListContactEmergencyState()) { it.isNotEmpty() }
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // As a phone draws the screen before it is tapped, so the Compose content lays out the listed contact.
        content.draw(Canvas(Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)))
        // The contact's row lies under the 56dp title; its call button at the row's end.
        val time = SystemClock.uptimeMillis()
        // Touches 50 px from the right edge at 88 px down, inside the contact's row and over its
        // call button.
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, content.width - 50f, 88f, 0))
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, content.width - 50f, 88f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent's data must be the contact's number as a tel: URI.
        assertEquals("tel:0912345678", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString)
    }

    @Test
    fun theMeTabsRowsShowJustTheirNamesAndLogOutEndsOnTheLoginScreen() {
        val run = AppRun(backend)
        run.storeSession("0900000008")
        val main = run.start() as FragmentActivity
        main.findViewById<View>(R.id.accountFragment)!!.performClick()
        val rows = main.findViewById<ViewGroup>(R.id.rvMenu)!!
        var waits = 0
        // Waits up to 200 idle-and-sleep rounds of 20 ms for the menu's rows to be bound.
        while (rows.childCount == 0 && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the first five rows are compared; further rows are not checked.
        assertEquals(listOf("Inbox", "Favourite destinations", "Wallet", "History", "Log out"), run.texts(rows).take(5))
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Log out" in run.texts(it) }.findViewById<View>(R.id.element_layer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val account = main.supportFragmentManager.fragments.single { it.javaClass.simpleName == "AccountFragment" }
        (account.childFragmentManager.fragments.single() as DialogFragment).dialog!!.findViewById<View>(xyz.be.common.R.id.btnOkResponse)!!.performClick()
        var next: Intent? = null
        waits = 0
        // Polls until some activity start is recorded, which must be the authentication screen.
        while (next == null && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(AuthenticationActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theAmpScreenConnectsTheAmpTheLoginNamesAndTheControllersCommandsReachIt() {
        val run = AppRun(backend)
        run.storeSession("0900000040")
        // The backend registers the driver's AMP device, which the splash's login then names; the device is in Bluetooth range.
        backend.registerAmp("0900000040", "beamp_40")
        val device = AmpDevice("beamp_40")
        // Gives the handset this device, so a Bluetooth scan can find it under the registered
        // name.
        run.handset.hardware(device)
        run.start()
        val amp = run.start(Intent(RuntimeEnvironment.getApplication(), AMPActivity::class.java))
        run.click("btn_connect_amp_now")
        // The scan runs 3 s, then the device found under the driver's AMP name is connected.
        run.start(settleMs = 6_000)
        assertFalse(amp.isFinishing)
        // Step 4 visible marks the connected state of the AMP screen.
        assertEquals(View.VISIBLE, amp.findViewById<View>(xyz.be.amp.R.id.amp_step_4)!!.visibility)

        AMPController.getInstance(amp).doBusinessCommand(CommandSelection.CMD_FREE)
        run.settle(2_000)
        // The FREE command must arrive as a text command followed by a colour command, in that
        // order.
        assertEquals(listOf("SET_TEXT Khong trong chuyen | HAY DI CHUYEN DEN KHU VUC CAO DIEM", "SET_RGB FFBB00"), device.received)
        // The service keeps its connection state across instances, as the app process does.
        AMPService.isDeviceConnected = false
    }

    @Test
    fun anAmpConnectedWithNoTripShowsFreeSecondsLater() {
        val run = AppRun(backend)
        run.storeSession("0900000120")
        backend.registerAmp("0900000120", "beamp_120")
        val device = AmpDevice("beamp_120")
        run.handset.hardware(device)
        run.start()
        run.start(Intent(RuntimeEnvironment.getApplication(), AMPActivity::class.java))
        run.click("btn_connect_amp_now")
        // The scan runs 3 s; once connected, the driver with no trip is shown FREE 5 s later.
        run.start(settleMs = 12_000)
        assertEquals(listOf("SET_TEXT Khong trong chuyen | HAY DI CHUYEN DEN KHU VUC CAO DIEM", "SET_RGB FFBB00"), device.received)
        AMPService.isDeviceConnected = false
    }

    @Test
    fun aPlaceSavedFromTheSearchIsListedOnTheFavouritesPage() {
        val run = AppRun(backend)
        run.storeSession("0900000050")
        run.start()
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), FavoriteDestinationActivity::class.java)) as FragmentActivity
        run.click("btnAdd")
        run.settle(1_000)
        run.type("Ben Thanh")
        // The search results load after typing, so the settle comes before reading the texts.
        run.settle(2_000)
        // A row reads its place's description; a tap names it, and Save keeps it.
        run.click(run.texts().first { it.startsWith("Ben Thanh (") })
        run.settle(2_000)
        run.click("etType")
        run.type("Home")
        run.click("Save")
        run.settle(2_000)
        // After saving, only the list fragment remains, so the search and naming steps were
        // popped.
        assertEquals(listOf("FavorDestinationListFragment"), screen.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        assertTrue("Home" in run.texts())
    }

    @Test
    fun backFromTheFavouritesSearchReturnsToTheListWhoseDeleteDeletes() {
        val run = AppRun(backend)
        run.storeSession("0900000060")
        // Creates a saved place through the backend first, so the list shows a row and the
        // add-more button.
        run.post("driver/create_destination", JSONObject(mapOf("type" to "Home", "address" to "12 Nguyen Hue", "destination_latitude" to 10.77, "destination_longitude" to 106.70)))
        run.start()
        val screen = run.start(Intent(RuntimeEnvironment.getApplication(), FavoriteDestinationActivity::class.java)) as FragmentActivity
        run.click("btnAddMore")
        run.settle(1_000)
        screen.onBackPressed()
        run.settle(1_000)
        // Back from the search must pop it and leave only the list.
        assertEquals(listOf("FavorDestinationListFragment"), screen.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        // The row's delete icon asks first; the dialog's Delete deletes.
        run.click("btnDelete")
        // The delete icon only opens a confirmation whose OK button reads Delete; nothing is
        // deleted yet.
        assertEquals("Delete", run.dialogs().last().findViewById<TextView>(R.id.btnOkResponse)!!.text.toString())
        run.click("btnOkResponse")
        run.settle(2_000)
        // With its only place deleted, the page switches to the empty fragment.
        assertEquals(listOf("FavorDestinationEmptyFragment"), screen.supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }

    @Test
    fun theRidesPerfectRideBannerIsADarkCardAndATapOnItOpensItsDetail() {
        val run = AppRun(backend)
        run.storeSession("0900000051")
        run.takeTrip("0900000051", TripKind.BE_RIDE, "started")
        run.takeTrip("0900000051", TripKind.BE_RIDE)
        val main = run.start(settleMs = 1_000)
        // Its white words lie on a dark card: the card's row just above them is mostly dark up to the words' middle.
        val root = main.window.decorView
        // Draws the whole window into a bitmap to read the banner's colours.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val banner = run.pointOf("You have a new perfect ride")
        // Counts dark pixels (luminance below 0.2) on the row 15 px above the banner text's point,
        // from the left edge to that point's x.
        val dark = (0 until banner.x.toInt()).count { x -> shot.getPixel(x, banner.y.toInt() - 15).let { android.graphics.Color.luminance(it) < 0.2f } }
        // More than half of that span must be dark.
        assertTrue(dark > banner.x / 2)
        // On the phone's screen no map button lies over it.
        run.click("You have a new perfect ride")
        // The tap must open the perfect ride's detail on top.
        assertTrue(run.start(settleMs = 1_000) is PerfectRideTransportDetailActivity)
    }

    @Test
    fun theFoodTripsArrivedSwipeReachesTheBackend() {
        val run = AppRun(backend)
        run.storeSession("0900000052")
        run.takeTrip("0900000052", TripKind.BE_FOOD, "started")
        val main = run.start(settleMs = 1_000) as FragmentActivity
        // Swipes the control labelled with this text, as a driver would to mark arrival.
        run.swipe("Arrived at the restaurant")
        val food = main.supportFragmentManager.fragments.filterIsInstance<TripDispatchFoodFragment>().single()
        // awaitValue blocks until the view model's arrival result is posted, which must be true.
        assertTrue(awaitValue(food.viewModel.arrivedDropOffSuccess))
    }

    @Test
    fun anOnboardingResultOfState1ClosesItsFlutterScreenAndOpensTheWaitingRoute() {
        val run = AppRun(backend)
        val login = run.start()
        // Entering a number and tapping Next opens the first Flutter onboarding screen.
        login.findViewById<EditText>(R.id.input_phone_number)!!.setText("0901111222")
        login.findViewById<View>(R.id.label_next)!!.performClick()
        run.start(settleMs = 1_000)
        // Hands back the onboarding step's result with state 1.
        run.flutterResult("onboard_step1", 1)
        val waiting = run.start(settleMs = 1_000)
        val flutter = run.screens.filterIsInstance<BeFlutterActivity>()
        // Two Flutter screens must exist: the step screen destroyed and the waiting one still
        // alive.
        assertEquals(listOf(true, false), flutter.map { it.isDestroyed })
        // The new screen is opened for the waiting route.
        assertEquals("onboard_waiting", (waiting.intent.getSerializableExtra("extra_arguments") as Map<*, *>)["action"])
        // As a new process would, the next test starts with no Flutter screen open.
        BeFlutterActivity.close()
        run.start(settleMs = 200)
    }

    @Test
    fun theAppSendsTheGcmHeartbeats() {
        // One refresher runs for the app's process; this test's app starts it as App.onCreate does.
        GCMHeartBeatRefresher.instance = null
        // Starting the refresher here makes it send its first heartbeats on this test's app.
        GCMHeartBeatRefresher.init(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }
        // Both heartbeat broadcast actions must be among the sent intents; others may be sent too.
        assertTrue(sent.containsAll(listOf("com.google.android.intent.action.GTALK_HEARTBEAT", "com.google.android.intent.action.MCS_HEARTBEAT")))
    }

    @After
    fun stop() {
        // As when the phone ends the app's process: its coroutines stop, so an ended test's app (e.g. its logout on a refused old token) can't clear the next test's session.
        (RuntimeEnvironment.getApplication() as App).cancel()
        // Stopping Koin lets the next test's App start its own Koin context.
        stopKoin()
    }

    companion object {
        /**
         * One backend for every test in the class, so each test uses its own driver number.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // Published as a system property for code in this JVM that reads be.backend.url.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
