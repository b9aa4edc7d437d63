package xyz.be.driver.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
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

        fun start(context: Context) {
            context.safeStartActivity(Intent(context, ProfileDetailActivity::class.java))
        }
    }

    private lateinit var uiBinding: ActivityProfileDetailsBinding

    /**
     * Lazy, so these must not be read before uiBinding is assigned in onCreate.
     */
    private val toolbar by lazy { uiBinding.toolBar }
    private val uiContent by lazy { uiBinding.contentFragment }

    private val viewModel by viewModel<ProfileDetailViewModel>()

    private val userConfig: UserConfig by inject()
    private val appUserManager: AppUserManager by inject()
    private val appNavigator: AppNavigator by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    private val appTracker: AppTracker by inject()

    /**
     * Read from appUserManager on every access, so it reflects the current user extra.
     */
    private val userExtra: UserExtra
        get() = appUserManager.userExtra

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiBinding = ActivityProfileDetailsBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)
        toolbar.setNavigationOnClickListener { finish() }
        uiContent.run {
            // Contract entry is shown only when isFptNewContract is set; otherwise the whole group
            // is hidden.
            if (!userExtra.isFptNewContract) {
                groupContract.beGone()
            } else {
                titleContract.setSafeOnClickListener {
                    flutterNavigator.open(FLUTTER_ROUTE_MY_CONTRACT)
                }
            }
            btnEditPhone.setSafeOnClickListener {
                ProfileEditPhoneActivity.start(this@ProfileDetailActivity)
            }
            btnEditEmail.setSafeOnClickListener {
                uiContent.toggleEditMailGroup(true)
                uiContent.txtEmailEdit.requestFocus()
            }
            titleDocument.setSafeOnClickListener {
                ProfileDocumentsActivity.start(this@ProfileDetailActivity)
            }
            titleTest.setSafeOnClickListener {
                ProfileExamActivity.start(this@ProfileDetailActivity)
            }
            titleDeleteAccount.setSafeOnClickListener {
                appNavigator.openWebUrl(userConfig.urlDeleteAccount)
            }
        }
        viewModel.run {
            user.observe(this@ProfileDetailActivity, Observer {
                uiContent.setData(it)
            })
            // On success the user is fetched again so the email field shows the saved value; the
            // edit group closes whether or not the update succeeded.
            updateResult.observe(this@ProfileDetailActivity, Observer {
                if (it) {
                    viewModel.fetchUser()
                }
                uiContent.toggleEditMailGroup(false)
            })
            updateLoading.observe(this@ProfileDetailActivity, Observer {
                if (it) {
                    loadingDialog.show(supportFragmentManager, null)
                } else {
                    // Allowing state loss keeps the dismiss from throwing when loading ends after
                    // the activity state has been saved.
                    loadingDialog.dismissAllowingStateLoss()
                }
            })
            numberOfContractUnsigned.observe(this@ProfileDetailActivity, Observer {
                uiContent.setSignContractNumber(it)
            })
            userQRProgress.observe(this@ProfileDetailActivity, Observer {
                uiContent.imgBarcodeQr.run {
                    loadUrl(R.drawable.ic_placeholder_qr, width, height)
                }
            })
            userQRCode.observe(this@ProfileDetailActivity, Observer {
                uiContent.setQrCode(it)
                // The listener is set again on every emission, so the bottom sheet always opens
                // with the latest code.
                uiContent.imgBarcodeQr.setOnClickListener { _ ->
                    BottomSheetQrCode.getInstance(it)
                        .show(supportFragmentManager, null)
                }
            })
            // trigger
            fetchUser()
            // Fetches run after every observer is registered, so each result reaches its view.
            fetchListContract()
            generateQRCode()
        }
        appTracker.trackScreenView(this, "profile_qr")
    }

    override fun onDestroy() {
        // Hidden before super.onDestroy so the focused view is still attached.
        currentFocus?.hideSoftKeyboard()
        super.onDestroy()
    }
}
