/*
 * Holds the QR dialog's state as three LiveData values and runs the customer payment check.
 * checkCustomerIsPaid collects the use case's flow in viewModelScope on the IO dispatcher. It logs
 * start, error and success to the tracker and posts either the result or an error message.
 * generateQRCode turns a URL into a bitmap and returns null on failure.
 */
package xyz.be.driver.ui.endride.qr_code

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.QRCode
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.CheckCustomerIsPaidUseCase
import xyz.be.model.BaseData
import xyz.be.model.QRCodeInformation
import xyz.be.utils.Once

class QRCodeViewModel(
    private val checkCustomerIsPaidUseCase: CheckCustomerIsPaidUseCase,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * The mutable holders stay private; the getters below expose them read-only.
     */
    private val qrCodeInformationData = MutableLiveData<QRCodeInformation>()
    private val customerIsPaidData = MutableLiveData<BaseData>()
    private val errorMessageData = MutableLiveData<Once<String>>()

    val qrCodeInformation: LiveData<QRCodeInformation>
        get() = qrCodeInformationData

    val customerIsPaid: LiveData<BaseData>
        get() = customerIsPaidData

    val errorMessage: LiveData<Once<String>>
        get() = errorMessageData

    fun checkCustomerIsPaid(engagementId: Int) {
        // Runs off the main thread, hence postValue below; the coroutine is cancelled when the
        // view model is cleared.
        viewModelScope.launch(AppDispatchers.IO) {
            checkCustomerIsPaidUseCase
                .execute(CheckCustomerIsPaidUseCase.Params(engagementId = engagementId))
                .onStart {
                    internalTracker.track("check customer is paid start")
                }
                .catch {
                    internalTracker.track("check customer is paid error ${it.message}")
                    errorMessageData.postValue(Once(it.message.orEmpty()))
                }
                .collect {
                    internalTracker.track("check customer is paid success")
                    // postValue keeps only the latest pending value, so emissions that come
                    // quickly may reach the observer as one delivery.
                    customerIsPaidData.postValue(it)
                }
        }
    }

    fun generateQRCode(message: String, dimension: Int, logo: Bitmap? = null): Bitmap? {
        return try {
            QRCode.encodeAsQrCodeBitmap(message, dimension, logo)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setQRInformation(qrCodeInformation: QRCodeInformation) {
        qrCodeInformationData.postValue(qrCodeInformation)
    }
}
