/*
 * Drives a four-box one-time-code entry screen: it inflates the binding, makes itself the key and
 * focus listener of all four boxes, and registers observer and listener objects that are each
 * built with this fragment. A shared currentFocusState decides which box is highlighted and which
 * box the delete key clears, so onKey and focusFieldForState must stay consistent. The stored
 * device location has to be present before loginViaOtpCode, sendOtpViaCall or sendOtpViaSms do any
 * work; without it they return null. Resend offers come from the countdown lists in OtpInfo, SMS
 * first and then voice, tracked by two index counters and one timer that is cancelled on each
 * resend and on destroy.
 */
package xyz.be.authentication.otp

import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.LocationSuccessListener
import unnamed.LoginDataObserver2
import unnamed.InvalidCodeObserver
import unnamed.OtpInfoObserver
import unnamed.ResendClickListener
import unnamed.TextCodeObserver
import xyz.be.authentication.R
import xyz.be.authentication.databinding.FragmentOtpBinding
import xyz.be.common.base.BaseFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.extension.showKeyboard
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.utils.AppsflyerUtils
import xyz.be.common.utils.Devices
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.model.DataFlutter
import xyz.be.model.OtpInfo
import xyz.be.repository.model.OtpModel
import kotlin.math.round

class OtpFragment : BaseFragment(), View.OnKeyListener, View.OnFocusChangeListener {

    private val otpViewModel: OtpViewModel by viewModel()

    private val flutterEvent: FlutterEvent by inject()

    lateinit var binding: FragmentOtpBinding
    override fun getViewModel(): BaseViewModel = otpViewModel
    private val args by navArgs<OtpFragmentArgs>()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until something sets it through the internal setter, presumably the location
     * success listener; while it is null, login and the call or SMS requests are skipped.
     */
    internal var location: Location? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Indexes of the next entry to use in countDownSms and countDownVoice; they only grow, for the
     * life of this fragment instance.
     */
    private var smsResendIndex = 0
    private var voiceResendIndex = 0

    /**
     * CODEn means n boxes are filled, so the next box to highlight is n+1; DEFAULT points at the
     * first box.
     */
    internal var currentFocusState: TextCodeValue = TextCodeValue.DEFAULT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOtpBinding.inflate(inflater, container, false)
        binding.viewModel = otpViewModel
        // Setting the lifecycle owner lets the layout's binding expressions observe the view
        // model's LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // lastLocation can complete successfully with a null location, so location may remain null
        // after this call.
        fusedLocationClient.lastLocation.addOnSuccessListener(LocationSuccessListener(this))

        binding.etNumber1.setOnKeyListener(this)
        binding.etNumber2.setOnKeyListener(this)
        binding.etNumber3.setOnKeyListener(this)
        binding.etNumber4.setOnKeyListener(this)

        binding.etNumber1.onFocusChangeListener = this
        binding.etNumber2.onFocusChangeListener = this
        binding.etNumber3.onFocusChangeListener = this
        binding.etNumber4.onFocusChangeListener = this

        binding.tvResendOtp.setSafeOnClickListener(ResendClickListener(this))

        with(otpViewModel) {
            textCodeValue.observe(viewLifecycleOwner, TextCodeObserver(this@OtpFragment))
            loginData.observe(viewLifecycleOwner, LoginDataObserver2(this@OtpFragment))
            invalidCodeValue.observe(
                viewLifecycleOwner,
                InvalidCodeObserver(this@OtpFragment)
            )
            otpInfo.observe(viewLifecycleOwner, OtpInfoObserver(this@OtpFragment))
            // Pushes the OtpInfo from the navigation arguments into the view model after the
            // observers above are registered.
            setOtpInfo(args.otpInfo)
        }
        // Starts with empty boxes, the first box highlighted and the keyboard shown.
        resetInputs()
    }

    private fun resetInputs() {
        // Does nothing when the fragment is not attached to a context.
        context?.let {
            binding.etNumber1.text?.clear()
            binding.etNumber2.text?.clear()
            binding.etNumber3.text?.clear()
            binding.etNumber4.text?.clear()
            binding.etNumber1.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_otp_primary)
            binding.etNumber1.requestFocus()
            showKeyboard(requireContext(), binding.etNumber1)
            val greyIn = ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_otp_grey)
            binding.etNumber2.background = greyIn
            binding.etNumber3.background = greyIn
            binding.etNumber4.background = greyIn
        }
    }

    /**
     * Whichever box gains focus, the highlight goes to the box chosen by currentFocusState, not
     * necessarily the box that was tapped.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val id = v?.id
        when {
            id == R.id.et_number_1 -> if (hasFocus) focusFieldForState()
            id == R.id.et_number_2 -> if (hasFocus) focusFieldForState()
            id == R.id.et_number_3 -> if (hasFocus) focusFieldForState()
            id == R.id.et_number_4 -> if (hasFocus) focusFieldForState()
        }
    }

    /**
     * On a delete key-down, the box for the current state is cleared and the state steps back by
     * one; for example, CODE2 clears box 2, becomes CODE1, and box 2 is highlighted again.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            when (currentFocusState) {
                TextCodeValue.CODE1 -> {
                    clearField(binding.etNumber1)
                    currentFocusState = TextCodeValue.DEFAULT
                    focusFieldForState()
                }
                TextCodeValue.CODE2 -> {
                    clearField(binding.etNumber2)
                    currentFocusState = TextCodeValue.CODE1
                    focusFieldForState()
                }
                TextCodeValue.CODE3 -> {
                    clearField(binding.etNumber3)
                    currentFocusState = TextCodeValue.CODE2
                    focusFieldForState()
                }
                TextCodeValue.CODE4 -> {
                    // With all four boxes filled, a single delete clears every box instead of only
                    // the last one.
                    resetInputs()
                    currentFocusState = TextCodeValue.DEFAULT
                }
                else -> {}
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still processes it too.
        return false
    }

    /**
     * Concatenates the four boxes in order, so "1", "2", "", "4" is sent as "124"; the returned
     * Job comes from the view model, or is null when no location is known.
     */
    internal fun loginViaOtpCode(): Job? = location?.let { location ->
        val number1 = binding.etNumber1.text.toString()
        val number2 = binding.etNumber2.text.toString()
        val number3 = binding.etNumber3.text.toString()
        val number4 = binding.etNumber4.text.toString()
        // The login phone is countryCode followed by phoneNumber, without the Devices.countryCode
        // prefix used by the call and SMS requests.
        val phone = args.otpInfo.countryCode + args.otpInfo.phoneNumber
        AppsflyerUtils.sendEventSubmitPhone(
            requireContext(),
            "Phone",
            phone,
            args.otpInfo.countryCode
        )
        otpViewModel.sendOtpLogin(
            phone,
            number1 + number2 + number3 + number4,
            location.latitude.toString(),
            location.longitude.toString(),
            AppsflyerUtils.getId(requireContext())
        )
    }

    /**
     * Example: with countDownSms [30, 60] and countDownVoice [60], the calls run 30 s SMS, then 60
     * s SMS, then 60 s voice; after that the condition fails and no timer runs.
     */
    internal fun resendOtp(info: OtpInfo) {
        // Any running countdown is stopped first, so two timers never update the button at the
        // same time.
        countDownTimer?.cancel()
        countDownTimer = null
        if (voiceResendIndex < info.countDownVoice.size || (!info.isOverSmsLimit && smsResendIndex < info.countDownSms.size)) {
            when {
                info.isOverSmsLimit -> {
                    startResendCountdown(info.countDownVoice, info.isOverSmsLimit, voiceResendIndex)
                    voiceResendIndex++
                }
                smsResendIndex >= info.countDownSms.size -> {
                    // SMS attempts are used up, continue with voice calls
                    info.isOverSmsLimit = true
                    startResendCountdown(info.countDownVoice, info.isOverSmsLimit, voiceResendIndex)
                    voiceResendIndex++
                }
                else -> {
                    startResendCountdown(info.countDownSms, info.isOverSmsLimit, smsResendIndex)
                    smsResendIndex++
                }
            }
        }
    }

    /**
     * Requests the code by phone call for Devices.countryCode + countryCode + phoneNumber; it
     * returns null when the location is null.
     */
    internal fun sendOtpViaCall(location: Location?): Job? = location?.let {
        val phone = args.otpInfo.countryCode + args.otpInfo.phoneNumber
        otpViewModel.sendOtpViaCall(
            Devices.countryCode + phone,
            it.latitude.toString(),
            it.longitude.toString()
        )
    }

    /**
     * Same as sendOtpViaCall, except that it asks the view model to generate the code by SMS.
     */
    internal fun sendOtpViaSms(location: Location?): Job? = location?.let {
        val phone = args.otpInfo.countryCode + args.otpInfo.phoneNumber
        otpViewModel.generateLoginOtp(
            Devices.countryCode + phone,
            it.latitude.toString(),
            it.longitude.toString()
        )
    }

    /**
     * Copies the login result into the static DataFlutter fields; latitude and longitude keep
     * their previous values when no location is known.
     */
    internal fun updateBasicInfoToFlutter(model: OtpModel) {
        with(flutterEvent) {
            DataFlutter.accessToken = model.accessToken
            location?.let {
                DataFlutter.latitude = it.latitude
                DataFlutter.longitude = it.longitude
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

    /**
     * The label uses the call_me format once SMS is exhausted, and the resend_otp format
     * otherwise, with time filled in.
     */
    private fun updateResendOtpUI(isOverSmsLimit: Boolean, isEnabled: Boolean, time: String) {
        binding.tvResendOtp.isEnabled = isEnabled
        binding.tvResendOtp.text =
            if (isOverSmsLimit) getString(R.string.call_me, time)
            else getString(R.string.resend_otp, time)
    }

    /**
     * Clearing also gives the box the primary (active) background, because it becomes the box to
     * refill.
     */
    private fun clearField(editText: AppCompatEditText): AppCompatEditText {
        editText.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_otp_primary)
        editText.text?.clear()
        return editText
    }

    /**
     * Every box is greyed first so that only the given box ends up with the primary background.
     */
    internal fun onRequestFocused(editText: AppCompatEditText): AppCompatEditText {
        val grey = ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_otp_grey)
        binding.etNumber1.background = grey
        binding.etNumber2.background = grey
        binding.etNumber3.background = grey
        binding.etNumber4.background = grey
        editText.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_otp_primary)
        showKeyboard(requireContext(), editText)
        return editText
    }

    private fun focusFieldForState() {
        when (currentFocusState) {
            TextCodeValue.DEFAULT -> onRequestFocused(binding.etNumber1)
            TextCodeValue.CODE1 -> onRequestFocused(binding.etNumber2)
            TextCodeValue.CODE2 -> onRequestFocused(binding.etNumber3)
            TextCodeValue.CODE3 -> onRequestFocused(binding.etNumber4)
            // CODE4 means every box is filled, so only the keyboard is shown and no box is
            // restyled.
            TextCodeValue.CODE4 -> {
                showKeyboard(requireContext(), binding.etNumber1)
            }
        }
    }

    private fun startResendCountdown(
        timesList: List<Int>,
        isOverSmsLimit: Boolean,
        currentIndex: Int
    ) {

        // List entries are seconds; an entry of 30 gives a 30000 ms timer that ticks every 1000
        // ms. currentIndex must be within the list, which resendOtp checks before calling.
        countDownTimer = object : CountDownTimer((timesList[currentIndex] * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds to the nearest second, so 29600 ms shows as "(0:30)" and 5400 ms shows as
                // "(0:05)".
                val seconds = round(millisUntilFinished / 1000f).toInt()
                val validationTimeString = if (seconds < 10)
                    "(0:0$seconds)"
                else {
                    "(0:$seconds)"
                }
                updateResendOtpUI(isOverSmsLimit, false, validationTimeString)
            }

            override fun onFinish() {
                when {
                    // The last SMS countdown has ended, so the button is enabled with the call
                    // label.
                    timesList.size == currentIndex + 1 && !isOverSmsLimit -> {
                        updateResendOtpUI(true, true, "")
                    }
                    // The last voice countdown has ended, so the button stays disabled.
                    timesList.size == currentIndex + 1 && isOverSmsLimit -> {
                        updateResendOtpUI(isOverSmsLimit, false, "")
                    }
                    else -> {
                        // More entries remain, so the button is enabled for the next resend, with
                        // the same label.
                        updateResendOtpUI(isOverSmsLimit, true, "")
                    }
                }
            }
        }.start()
    }

    override fun onDestroy() {
        requireActivity().currentFocus?.let { hideSoftKeyboard(it) }
        // The timer is cancelled so that its callbacks do not update the binding after the
        // fragment is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
