/*
 * Collects a phone number, checks it as it is typed, and sends it with the country code to the
 * Flutter OTP screen. Flutter results reach this activity through AppEventCenter and
 * resultListener, which passes raw login info to the view model. The view model's success event
 * then sets the activity result and finishes, and its failure event shows a dialog. The terms text
 * is first built from string resources, then may be replaced or hidden based on JSON stored in
 * shared preferences. The listener is subscribed in onCreate and unsubscribed in onDestroy.
 */
package xyz.be.driver.ui.authentication

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.getViewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.extension.beGone
import xyz.be.common.extension.boldOnKeyword
import xyz.be.common.extension.hideSoftKeyboardIfNeed
import xyz.be.common.extension.italicOnKeyword
import xyz.be.common.extension.linkOnKeyword
import xyz.be.common.extension.showSnackbar
import xyz.be.common.extension.showSoftKeyboardIfNeed
import xyz.be.common.extension.exit
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.isValidPhoneNumber
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityAuthenticationBinding
import xyz.be.driver.gatracker.inputPhoneNumber
import xyz.be.driver.gatracker.inputPhoneScreen
import xyz.be.driver.ui.web.WebViewActivity
import xyz.be.core.tracker.AppTracker
import xyz.be.share.CommonSharedPref

class AuthenticationActivity : AppCompatActivity() {

    /**
     * Created on first access; NONE skips synchronization, so every access here runs on the main
     * thread through lifecycle callbacks and listeners.
     */
    private val viewModel: AuthenticationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AuthenticationViewModel>()
    }

    private val flutterNavigator: FlutterNavigator by inject()

    private val sharedPref: CommonSharedPref by inject()

    private val appTracker: AppTracker by inject()

    /**
     * Reads the bound view, so it is only valid after onCreate has set binding. A blank field
     * gives an empty string, and a filled one is trimmed and stripped of leading zeros, e.g. "
     * 0912345678 " becomes "912345678".
     */
    val phoneNumber: String
        get() {
            val number = binding.inputPhoneNumber.text.toString()
            return if (number.isBlank()) {
                ""
            } else {
                number.trim().replaceFirst(LEADING_ZEROS, "")
            }
        }

    internal lateinit var binding: ActivityAuthenticationBinding
    companion object {
        // Leading zeros are dropped before the country code is prepended
        private val LEADING_ZEROS = Regex("^0+")

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, AuthenticationActivity::class.java)
        }
    }

    @SuppressLint("MissingPermission")
    fun navigateToOtpScreen() {
        // Does no validation itself; both callers reach it only while labelNext is enabled.
        hideSoftKeyboardIfNeed()
        appTracker.inputPhoneNumber()
        // The constant and the number are joined with no separator.
        val phoneNumberCountryCode = AppEnvironment.COUNTRY_CODE + phoneNumber
        flutterNavigator.toOtpScreen(this, phoneNumberCountryCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.inputContainer.setOnClickListener {
            binding.inputPhoneNumber.showSoftKeyboardIfNeed()
        }

        binding.labelNext.setOnClickListener {
            navigateToOtpScreen()
        }

        binding.inputPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The delete button shows only when there is text, and the container is enabled
                // only when empty, so tapping it brings up the keyboard only for an empty field.
                binding.btnDeleteInput.isVisible = !s.isNullOrBlank()
                binding.inputContainer.isEnabled = s.isNullOrBlank()
                // Validity is checked on the trimmed text with any leading zeros still present,
                // while phoneNumber strips them before sending.
                val phone = s.toString().trim()
                binding.labelNext.isEnabled = phone.isValidPhoneNumber()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Always returns true, so the editor action counts as handled even when the number is
        // invalid and nothing happens.
        binding.inputPhoneNumber.setOnEditorActionListener { _, _, _ ->
            if (binding.labelNext.isEnabled) {
                navigateToOtpScreen()
            }
            true
        }

        binding.btnDeleteInput.setOnClickListener {
            binding.inputPhoneNumber.setText("")
        }

        // Default terms text: one keyword becomes a clickable link, and two keywords are bolded.
        binding.textTermsAndConditions.run {
            val content = SpannableStringBuilder()
            content.append(getString(R.string.be_terms_and_condition_of_use))
            content.linkOnKeyword(getString(R.string.partner_term_of_use),this@AuthenticationActivity,false,action =  { onTermsAndConditionsClick() }  )
            content.boldOnKeyword(getString(R.string.next), false)
            content.boldOnKeyword(getString(R.string.partner_term_of_use), false)
            binding.textTermsAndConditions.text = content
            // Clickable spans only react to taps when LinkMovementMethod is set.
            binding.textTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
        }

        // getContentIfNotHandled lets each success event finish the activity only once, even if it
        // is observed again.
        viewModel.loginSuccessEvent.observe(this) { it.getContentIfNotHandled()?.let { otp -> returnResultAndFinish(otp.flag) } }
        viewModel.loginFailedEvent.observe(this) { showGeneralErrorAlert() }

        AppEventCenter.subscribe(resultListener)

        // A missing pref becomes an empty string, which Gson parses to null, so the default terms
        // text stays.
        val termsJson = sharedPref.termAndCondition ?: ""
        val data = Gson().fromJson(termsJson, TermEntity::class.java)
        data?.let {
            val termModel = it.mapToData()
            // Server-provided terms replace the default text only when enabled for this screen
            val isTermAndConditionEnabled = termModel.screen["phone_number_screen"] ?: 0

            // A missing key counts as 0, so the terms view is hidden unless the server sets 1.
            if (isTermAndConditionEnabled == 1) {
                binding.textTermsAndConditions.run {
                    val content = SpannableStringBuilder()
                    // Only normal items append text; link, bold and italic items append nothing
                    // and hand their text as a keyword to the helpers over the content built so
                    // far.
                    termModel.content.forEach { item ->
                        if (item.style == TermItemType.normal) {
                            content.append(item.text)
                        }
                        if (item.style == TermItemType.link) {
                            // Each link opens its own item's URL in the web view.
                            content.linkOnKeyword(item.text,this@AuthenticationActivity,action =  { onLinkTermOfUseClick(item.link) }  )
                        }

                        if (item.style ==  TermItemType.bold) {
                            content.boldOnKeyword(item.text)
                        }
                        if (item.style == TermItemType.italic) {
                            content.italicOnKeyword(item.text)
                        }
                    }
                    text = content
                    movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                // Runs only when terms data was parsed and this screen is not enabled.
                binding.textTermsAndConditions.beGone()
            }
        }
    }

    private val resultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // Results for any other route are ignored.
            if (RouteLink.login != data.resultCode) {
                return
            }

            // A missing result or action turns into the string "null", which matches no branch.
            when (data.result?.get("action").toString()) {
                "actionLoginSuccess" -> {
                    // A missing login_info likewise reaches the view model as the string "null".
                    val raw = data.result?.get("login_info").toString()
                    processLoginByRaw(raw)
                }
                "actionResetPinSuccess" -> {
                    val message = getString(R.string.reset_pin_success)
                    showSnackbar(message, 5000)
                }
            }
        }
    }

    private fun processLoginByRaw(raw: String) {
        viewModel.processLoginByRaw(raw)
    }

    internal fun onLinkTermOfUseClick(url: String) {
        hideSoftKeyboardIfNeed()
        startActivity(WebViewActivity.newUrl(this, "", url))
    }

    internal fun onTermsAndConditionsClick() {
        hideSoftKeyboardIfNeed()
        startActivity(WebViewActivity.newUrl(this, "", "https://driver-app.example/ho-tro/quy-che-hoat-dong"))
    }

    private fun returnResultAndFinish(resultCode: Int) {
        // The flag travels as the Intent's action string, e.g. flag 1 gives action "1".
        setResult(RESULT_OK, Intent(resultCode.toString()))
        finish()
    }

    private fun showGeneralErrorAlert() {
        ConfirmationDialog.getInstanceAndShow(
            this,
            getString(R.string.login_error_general),
            onClickOk = {}
        )
    }

    override fun onDestroy() {
        // Unsubscribing first stops later Flutter results from reaching this activity after it is
        // destroyed.
        AppEventCenter.unsubscribe(resultListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is raised only for an empty field, so returning to a filled-in screen
        // leaves it closed.
        if (phoneNumber.isEmpty()) {
            binding.inputPhoneNumber.showSoftKeyboardIfNeed()
        }
        // The instruction is hidden once the view model reports OTP input succeeded.
        binding.textInstruction.visibility = if (viewModel.isInputOTPSuccess()) View.GONE else View.VISIBLE
        appTracker.inputPhoneScreen()
    }

    override fun onStop() {
        // Closes the keyboard whenever the screen stops being visible, e.g. when the OTP screen
        // opens.
        hideSoftKeyboardIfNeed()
        super.onStop()
    }

    override fun onBackPressed() {
        // Calls exit() instead of the default back handling.
        exit()
    }
}
