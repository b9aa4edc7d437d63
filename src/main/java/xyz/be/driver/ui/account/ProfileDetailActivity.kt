/*
 * Shows the driver's profile screen, wiring its clickable rows to handlers and binding the view
 * model's data streams to the layout. onCreate inflates the binding first, because the lazily
 * resolved toolbar and content views read it. It then registers click listeners and subscribes an
 * observer to each LiveData that ProfileDetailViewModel exposes. Only after subscribing does it
 * ask the view model to load the user, the contract list and the QR code. Dependencies come from
 * Koin injection, and the view model is scoped to this activity.
 */
package xyz.be.driver.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.DeleteAccountClickLambda
import unnamed.EmailEditToggleListener
import unnamed.LoadingDialogToggle
import unnamed.ProfileBadgeContractUpdater
import unnamed.ProfileContractClickAction
import unnamed.ProfileDetailBinder
import unnamed.ProfileDetailExamClick
import unnamed.ProfileQrProgressLambda
import unnamed.ProfileUpdateObserver
import unnamed.ShowQrBitmapCallback
import xyz.be.common.extension.beGone
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.AppNavigator
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserExtra
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.ActivityProfileDetailsBinding

class ProfileDetailActivity : AppCompatActivity() {

    companion object {

        /**
         * Lets other screens open this one; it builds an explicit intent and launches it through
         * safeStartActivity.
         */
        fun start(context: Context) {
            context.safeStartActivity(Intent(context, ProfileDetailActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate, so any earlier access throws UninitializedPropertyAccessException,
     * including access through toolbar and uiContent.
     */
    internal lateinit var uiBinding: ActivityProfileDetailsBinding

    private val toolbar by lazy { uiBinding.toolBar }
    internal val uiContent by lazy { uiBinding.contentFragment }

    internal val viewModel by viewModel<ProfileDetailViewModel>()

    internal val userConfig: UserConfig by inject()
    internal val appUserManager: AppUserManager by inject()
    internal val appNavigator: AppNavigator by inject()
    internal val flutterNavigator: FlutterNavigator by inject()
    internal val appTracker: AppTracker by inject()

    /**
     * Read from the user manager on every access rather than cached.
     */
    internal val userExtra: UserExtra
        get() = appUserManager.getUserExtra()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiBinding = ActivityProfileDetailsBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)
        toolbar.setNavigationOnClickListener { finish() }
        uiContent.run {
            // When the contract check fails, the whole contract group is hidden, so the contract
            // click handler is attached only when the row can be seen.
            if (!userExtra.isFptNewContract()) {
                groupContract.beGone()
            } else {
                titleContract.setSafeOnClickListener(onSafeClick = ProfileContractClickAction(this@ProfileDetailActivity))
            }
            btnEditPhone.setSafeOnClickListener {
                ProfileEditPhoneActivity.start(this@ProfileDetailActivity)
            }
            btnEditEmail.setSafeOnClickListener(onSafeClick = EmailEditToggleListener(uiContent, this@ProfileDetailActivity))
            titleDocument.setSafeOnClickListener {
                ProfileDocumentsActivity.start(this@ProfileDetailActivity)
            }
            titleTest.setSafeOnClickListener(onSafeClick = ProfileDetailExamClick(this@ProfileDetailActivity))
            titleDeleteAccount.setSafeOnClickListener(onSafeClick = DeleteAccountClickLambda(this@ProfileDetailActivity))
        }
        viewModel.run {
            getUser().observe(this@ProfileDetailActivity, Observer(ProfileDetailBinder(this@ProfileDetailActivity)))
            getUpdateResult().observe(this@ProfileDetailActivity, ProfileUpdateObserver(this@ProfileDetailActivity))
            getUpdateLoading().observe(this@ProfileDetailActivity, Observer(LoadingDialogToggle(this@ProfileDetailActivity)))
            getNumberOfContractUnsigned().observe(this@ProfileDetailActivity, Observer(ProfileBadgeContractUpdater(this@ProfileDetailActivity)))
            getUserQRProgress().observe(this@ProfileDetailActivity, Observer(ProfileQrProgressLambda(this@ProfileDetailActivity)))
            // Each new QR value replaces the image's click listener, so tapping the image opens
            // the bottom sheet with the latest emitted value.
            getUserQRCode().observe(this@ProfileDetailActivity, Observer {
                ShowQrBitmapCallback(this@ProfileDetailActivity)(it)
                uiContent.ivQRCode.setOnClickListener { _ ->
                    BottomSheetQrCode.getInstance(it)
                        .show(supportFragmentManager, null)
                }
            })
            // trigger
            fetchUser()
            // These loads start only after every observer above is attached, so their results
            // reach the views through this activity's lifecycle-bound observers.
            fetchListContract()
            generateQRCode()
        }
        // Reports this screen under a fixed name each time the activity is created.
        appTracker.trackScreenView(this, "profile_qr")
    }

    override fun onDestroy() {
        // Hides the keyboard from whichever view still holds focus before teardown; when nothing
        // is focused, the safe call skips it.
        currentFocus?.hideSoftKeyboard()
        super.onDestroy()
    }
}
