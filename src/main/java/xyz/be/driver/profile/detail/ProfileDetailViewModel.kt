/*
 * Exposes a driver's profile, the number of unsigned contracts and the state of profile updates to
 * a screen as LiveData. The user comes from the repository's user LiveData through a switchMap on
 * refreshTrigger, so any value posted to the trigger subscribes to it again. updateProfileApi
 * compares the new value with the stored user and sends only a changed field. It publishes each
 * emitted resource, paired with the request type, in updateResult, and updateLoading is derived
 * from that. generateQRCode writes the user's id, name and phone as JSON text and encodes it as a
 * bitmap.
 */
package xyz.be.driver.profile.detail

import android.graphics.Bitmap
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import xyz.be.common.utils.QRGEncoder
import xyz.be.common.utils.QRGType
import xyz.be.model.BaseData
import xyz.be.model.Data
import xyz.be.model.DriverContract
import xyz.be.model.User
import xyz.be.repository.AutosRepository
import xyz.be.repository.autos.ProfileRepository
import xyz.be.repository.utils.Resource
import xyz.be.repository.utils.resourceFlow
import xyz.be.utils.Result

class ProfileDetailViewModel(
    private val autosRepository: AutosRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * The Boolean itself is ignored; each new value makes switchMap re-subscribe to the
     * repository's user LiveData.
     */
    private val refreshTrigger = MutableLiveData(false)

    val user  = refreshTrigger.switchMap { autosRepository.userLiveData }

    /**
     * True only when the global Data.isEmailVerified flag is false and the user has a non-blank
     * email.
     */
    val showWarningEmail: LiveData<Boolean> = Transformations.map(user, EmailUnverifiedCheck.instance)

    val contracts = MutableLiveData<List<DriverContract>>()

    val numberOfContractUnsigned: LiveData<Int> = Transformations.map(contracts, ContractUnsignedCounter.instance)

    /**
     * The Int is the request type (UPDATE_NAME, UPDATE_EMAIL or UPDATE_PHONE), so observers can
     * tell which field a result belongs to.
     */
    val updateResult = MediatorLiveData<Pair<Int, Resource<BaseData>>>()

    val updateLoading: LiveData<Boolean> = Transformations.map(updateResult, LoadingStateFilter.instance)

    suspend fun generateQRCode(): Bitmap? {

        // Returns null if the repository result is not Success, and also if encoding throws.
        val user = (autosRepository.getUser() as? Result.Success)?.data
        if (user != null) {

            val userObject = JSONObject()
            userObject.put("driver_id", user.userId)
            userObject.put("driver_name", user.name)
            userObject.put("phone", user.phone)

            return try {
                QRGEncoder.encodeAsBitmap(QRGType.TEXT, userObject.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            return null
        }

    }

    fun setContractList(list: Array<DriverContract>) {
        this.contracts.value = list.toList()
    }

    /**
     * UPDATE_NAME and any unknown request type both update the name.
     */
    fun updateProfileApi(requestType: Int, value: String): Job = viewModelScope.launch {

        val user = withContext(Dispatchers.IO) { (autosRepository.getUser() as? Result.Success)?.data }

        // Only one slot is filled, and it stays null when the value equals the stored one, so all
        // three become null and nothing is sent.
        val (name, email, phone) = when (requestType) {
            UPDATE_EMAIL -> {
                Triple(null, value.takeIf { it != user?.email }, null)
            }
            // For example, "0612" is compared as "612", but "0612" with its zero is what gets
            // sent.
            UPDATE_PHONE -> {
                // Leading zeros are ignored when comparing with the stored number
                Triple(null, null, value.takeIf { it.replaceFirst(Regex("^0+"), "") != user?.getPhoneWithoutPrefix() })
            }
            else -> {
                Triple(value.takeIf { it != user?.name }, null, null)
            }
        }

        // Leaves updateResult unchanged when the value matches the stored one.
        if (listOf(name, email, phone).all { it == null }) return@launch

        val flow = resourceFlow { profileRepository.updateProfile(name, email, phone) }
        flow.collect {
            if(it is Resource.Success) {
                if(requestType == UPDATE_EMAIL) {
                    Data.isEmailVerified = false
                }
                // The local user is updated in a separate coroutine that is not awaited, so
                // updateResult may be set first.
                viewModelScope.launch(Dispatchers.IO) {
                    autosRepository.updateUser(name, email, phone)
                }
            } else if(it is Resource.Error) {
                // Re-emitting the trigger reloads the user from the repository.
                refreshTrigger.postValue(true)
            }
            // Every emitted resource, including Loading, is published.
            updateResult.value =  (requestType to it)
        }
    }

    class EmailUnverifiedCheck: Function<User?, Boolean> {
        override fun apply(input: User?): Boolean {
            return !Data.isEmailVerified && input != null && !input.email.isNullOrBlank()
        }

        companion object {
            val instance = EmailUnverifiedCheck()
        }
    }

    class ContractUnsignedCounter: Function<List<DriverContract>?, Int> {
        override fun apply(contracts: List<DriverContract>?): Int {
            if(contracts == null || contracts.isEmpty()) return 0
            var count = 0
            for (b in contracts) {
                // Counts a contract only when neither party has signed it. For example, [driver
                // signed, none signed, company signed] gives 1.
                if (!b.driverSigned && !b.companySigned) {
                    count++
                }
            }
            return count
        }

        companion object {
            val instance = ContractUnsignedCounter()
        }
    }

    class LoadingStateFilter: Function<Pair<Int, Resource<BaseData>>, Boolean> {
        override fun apply(input: Pair<Int, Resource<BaseData>>): Boolean {
            return input.second is Resource.Loading
        }
        companion object {
            val instance = LoadingStateFilter()
        }

    }

}
