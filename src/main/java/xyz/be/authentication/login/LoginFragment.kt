/*
 * Drives the phone-number login screen, handing the actual login to a Flutter route and acting on
 * the result it sends back. The fragment registers for Flutter results in onCreate and unregisters
 * in onDestroy, so results can arrive while no view exists. A login-success result forwards the
 * returned login info to the OTP view model, whose loginData is observed against the view
 * lifecycle. Phone submission goes ahead only with a non-null location. The cached last location
 * is copied into DataFlutter together with the OTP model's fields. The terms line is built as
 * spanned text with a clickable, partly bold tail.
 */
package xyz.be.authentication.login

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.LastLocationSuccessListener
import unnamed.LoginDataObserver
import unnamed.PhoneEditorActionListener
import unnamed.HeaderLongClickListener
import unnamed.TermsLinkClickListener
import unnamed.TvNextClickListener
import xyz.be.authentication.R
import xyz.be.authentication.databinding.FragmentLoginBinding
import xyz.be.authentication.otp.OtpViewModel
import xyz.be.common.BuildConfig
import xyz.be.common.base.BaseFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.boldOnKeyword
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.extension.linkOnKeyword
import xyz.be.common.extension.showSnackbar
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.utils.Devices
import xyz.be.common.utils.Log
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.model.DataFlutter
import xyz.be.repository.model.OtpModel
import xyz.be.share.CommonSharedPref

class LoginFragment : BaseFragment(), FlutterResult {

    /**
     * Set in onCreateView; onDestroy checks isInitialized because the fragment can be destroyed
     * without ever creating a view.
     */
    private lateinit var binding: FragmentLoginBinding
    private val loginViewModel by viewModel<LoginViewModel>()
    private val otpViewModel by viewModel<OtpViewModel>()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Resolved from Koin on first access without synchronization, so it should only be touched
     * from one thread.
     */
    private val commonSharedPref by lazy(LazyThreadSafetyMode.NONE) {
        get<CommonSharedPref>()
    }
    private val flutterEvent by lazy(LazyThreadSafetyMode.NONE) {
        get<FlutterEvent>()
    }
    /**
     * Filled by a success listener in onViewCreated. It stays null if the provider reports no last
     * location, and updateBasicInfoToFlutter then leaves latitude and longitude untouched.
     */
    private var lastLocation: Location? = null

    override fun getViewModel(): BaseViewModel
        = loginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flutter data is initialised before this fragment is registered as a receiver of Flutter
        // results.
        this.flutterEvent.initFlutterData()
        this.flutterEvent.registerFlutterResult(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentLoginBinding.inflate(inflater, container, false).also {
            it.viewModel = this.loginViewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return this.binding.root
    }

    override fun onDestroy() {
        if (::binding.isInitialized)
            hideSoftKeyboard(binding.edtInputPhoneNo)
        flutterEvent.unRegisterFlutterResult(this)
        super.onDestroy()
    }

    override fun onFlutterResult(resultCode: String?, result: Map<*, *>?) {
        when(resultCode) {
            RouteLink.login -> {
                // A missing or non-string action becomes blank, and the whole result is ignored.
                val action = result?.get("action") as? String ?: ""
                if (action.isBlank())
                    return
                when (action) {
                    "actionLoginSuccess" -> {
                        // May be null if Flutter sent no string under login_info; it is passed on
                        // as is.
                        val loginInfo = result?.get("login_info") as? String
                        otpViewModel.sendOtpLogin(
                            "",
                            "",
                            "",
                            "",
                            "",
                            loginInfo
                        )
                    }
                    "actionResetPinSuccess" -> {
                        // Shown for 5000 ms.
                        showSnackbar(getString(R.string.reset_pin_success), 5000, true)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Two success listeners sit on the same lastLocation task: this one hands the result to a
        // listener built with this fragment, and the next caches it in lastLocation.
        fusedLocationClient.lastLocation.addOnSuccessListener(LastLocationSuccessListener(this))
        fusedLocationClient.lastLocation.addOnSuccessListener { location -> lastLocation = location }

        loginViewModel.also {
            binding.tvNext.setSafeOnClickListener(onSafeClick = TvNextClickListener(this))
        }

        binding.edtInputPhoneNo.setOnEditorActionListener(PhoneEditorActionListener(this))

        if (!BuildConfig.IS_PROD_FLAVOR)
            // The long-press handler on the header is attached only in non-production flavors.
            binding.ivHeader.setOnLongClickListener(HeaderLongClickListener(this))

        // Bound to viewLifecycleOwner, so the observer is removed with the view while the Flutter
        // registration lasts for the whole fragment.
        otpViewModel.loginData.observe(viewLifecycleOwner, LoginDataObserver(this))

        val textView = binding.tvTermsAndConditions
        val spannableString = SpannableStringBuilder()
        val message =
            getString(R.string.i_agree_with) + getString(R.string.terms_and_conditions_of_use) + getString(
                R.string.be
            )
        spannableString.append(message)
        // The message ends with the terms text followed by the be text, so that combined keyword
        // is found and made clickable. Only the be part is then bolded.
        linkOnKeyword(
            spannableString,
            getString(R.string.terms_and_conditions_of_use) + getString(R.string.be),
            requireContext(),
            TermsLinkClickListener(this)
        )
        boldOnKeyword(spannableString, getString(R.string.be))
        textView.text = spannableString
        // Without LinkMovementMethod, the clickable span would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun onTermsAndConditionsClick() {
        Log.e("TermsAndCondition", "TODO")
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://app.example/ho-tro/dieu-khoan-su-dung")
            )
        )
    }

    fun sendOtpRequest(location: Location?) {
        // With a null location nothing happens: the keyboard stays open and no request is sent.
        if (location != null) {
            hideSoftKeyboard(binding.edtInputPhoneNo)
            val inputString = binding.edtInputPhoneNo.text?.trim().toString()
            // Leading zeros are dropped before the country code is prefixed
            val trimmedString = inputString.replaceFirst(Regex("^0+"), "")
            // For example, an input of 00912345678 becomes 912345678, and Devices.countryCode is
            // then prepended to form the phone value sent to the login route.
            flutterEvent.flutterDeepLink(
                requireContext(), RouteLink.login, hashMapOf(
                    "phone" to Devices.countryCode + trimmedString
                )
            )
        }
    }

    fun updateBasicInfoToFlutter(model: OtpModel) {
        flutterEvent.also {
            // Writes into the shared DataFlutter object; each call overwrites the previous values,
            // and the coordinates are updated only when a location has been cached.
            DataFlutter.accessToken = model.accessToken
            lastLocation?.let { location ->
                DataFlutter.latitude = location.latitude
                DataFlutter.longitude = location.longitude
            }
            DataFlutter.userName = model.name
            DataFlutter.dftVanEnable = model.dftVanEnable
            DataFlutter.dftInAppTopUpEnable = model.dftInAppTopUpEnable
            DataFlutter.driverPhone = model.phone
            DataFlutter.driverEmail = model.email
            DataFlutter.cityId = model.cityId
            DataFlutter.driverId = model.userId
            DataFlutter.vehicleType = model.vehicleType
            DataFlutter.vehicleNo = model.vehicleNo
            DataFlutter.cooperativeName = model.cooperativeName
            DataFlutter.identityNo = model.identityNo
            DataFlutter.dateOfBirth = model.dateOfBirth
            DataFlutter.gender = model.gender
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
