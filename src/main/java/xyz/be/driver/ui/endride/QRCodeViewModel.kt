/*
 * Backs the QR dialog with three LiveData streams: QR information, the paid result and one-shot
 * error messages. generateQRCode runs on the caller's thread and returns null if encoding throws.
 * checkCustomerIsPaid runs the use case on the IO dispatcher and posts its results. A result
 * counts as paid only when its flag is ACTION_COMPLETE. Failures are tracked, and only API errors
 * produce a user message.
 */
package xyz.be.driver.ui.endride

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.utils.QRCode
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.CheckCustomerIsPaidUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.model.BaseData
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.utils.Once
import xyz.be.utils.Result

@StabilityInferred(parameters = 0)
class QRCodeViewModel(
    private val checkCustomerIsPaidUseCase: CheckCustomerIsPaidUseCase,
    private val internalTracker: InternalTracker
) : ViewModel() {
    private val qrCodeInformationLiveData = MutableLiveData<QRCodeInformation>()
    private val customerIsPaidLiveData = MutableLiveData<BaseData>()
    private val errorMessageLiveData: MutableLiveData<Once<String>> = MutableLiveData()

    /**
     * The logo defaults to null. Every exception is printed and turned into a null result, so
     * callers must accept a null bitmap.
     */
    fun generateQRCode(message: String, dimension: Int, logo: Bitmap? = null): Bitmap? {
        return try {
            QRCode.encodeAsQrCodeBitmap(message, dimension, logo)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setQRInformation(qrCodeInformation: QRCodeInformation) {
        // postValue lets this be called from any thread; observers receive the value later on the
        // main thread.
        qrCodeInformationLiveData.postValue(qrCodeInformation)
    }

    fun checkCustomerIsPaid(engagementId: Int) {
        // Each call launches its own coroutine, so a timer tick and a payment event can run checks
        // at the same time, and both can post.
        viewModelScope.launch(AppDispatchers.IO) {
            when (val result = checkCustomerIsPaidUseCase(engagementId)) {
                is Result.Error -> {
                    val throwable = result.throwable
                    // Other throwable types reach only the tracker, not the user.
                    if (throwable is BeApiErrorException) {
                        errorMessageLiveData.postValue(Once(throwable.message))
                    }
                    internalTracker.trackInTripFlow(
                        engagementId.toString(),
                        "",
                        "QRCodeViewModel.checkCustomerIsPaid()",
                        result.throwable.message ?: "",
                        TrackLevel.ERROR
                    )
                }

                is Result.Success -> {
                    // A success with any other flag posts nothing, so the fragment keeps polling
                    // until the timeout.
                    if (result.data.flag == ApiResponseFlags.ACTION_COMPLETE.flag) {
                        customerIsPaidLiveData.postValue(result.data)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Returned as read-only LiveData, so only this class posts values.
     */
    fun getCustomerIsPaid(): LiveData<BaseData> {
        return customerIsPaidLiveData
    }

    fun getErrorMessage(): LiveData<Once<String>> {
        return errorMessageLiveData
    }

    fun getQrCodeInformation(): LiveData<QRCodeInformation> {
        return qrCodeInformationLiveData
    }
}
