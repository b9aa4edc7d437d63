/*
 * Holds the QR code details and customer details as LiveData, renders a QR bitmap from a message,
 * and asks the use case whether the customer has paid. setCustomerInformation must be called
 * before checkCustomerIsPaid, because the check reads the engagement id from customerInformation.
 * The payment result reaches customerIsPaid only when a successful response carries the completion
 * flag.
 */
package xyz.be.share.vnpay.qr

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.QRCode
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref
import xyz.be.share.domain.QRCodeUseCase

class QRCodeViewModel(private val useCase: QRCodeUseCase, val commonSharedPref: CommonSharedPref) :
    BaseViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = (Dispatchers.IO + SupervisorJob())

    private val _qrCodeInformation: MutableLiveData<QRCodeInformation> = MutableLiveData()
    val qrCodeInformation: LiveData<QRCodeInformation>
        get() = _qrCodeInformation

    /**
     * Customer information
     */
    private var _customerInformation = MediatorLiveData<CustomerInformation?>()
    val customerInformation: LiveData<CustomerInformation?>
        get() = _customerInformation

    /**
     * Customer is paid
     */
    private var customerIsPaidSource: LiveData<Resource<BaseData>> = MutableLiveData()
    private var _customerIsPaid = MediatorLiveData<BaseData?>()
    val customerIsPaid: LiveData<BaseData?>
        get() = _customerIsPaid

    /**
     * Generate 2d code from the message with the given dimension.
     * @param message
     * @param dimension
     * @param logo
     * @return the bitmap, or null if encoding failed
     */
    suspend fun generateQRCode(message: String, dimension: Int, logo: Bitmap? = null): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Any exception from encoding is caught and printed, so the caller gets null instead
            // of a crash.
            bitmap = QRCode.encodeAsQrCodeBitmap(message, dimension, logo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Save information of customer.
     * @param customerInformation
     */
    fun setCustomerInformation(customerInformation: CustomerInformation) {
        _customerInformation.value = customerInformation
    }

    fun setQRInformation(qrCodeInformation: QRCodeInformation) {
        _qrCodeInformation.value = qrCodeInformation
    }

    /**
     * Check if the customer has performed the transaction and confirmed.
     */
    fun checkCustomerIsPaid() {
        // If no customer information has been set, nothing is launched and customerIsPaid stays
        // unchanged.
        customerInformation.value?.let {
            val engagementId = it.engagementId
            launch(Dispatchers.Main) {
                // Detaching the previous source first means only the latest check feeds
                // _customerIsPaid.
                _customerIsPaid.removeSource(customerIsPaidSource)
                withContext(Dispatchers.IO) {
                    // The result is stored in the field so the next call can remove it as the old
                    // source.
                    customerIsPaidSource = useCase.checkCustomerIsPaid(engagementId)
                }
                // A local copy lets the observer remove exactly this source, even if a later call
                // has already replaced the field.
                val source = customerIsPaidSource
                _customerIsPaid.addSource(source) { baseDataResource ->
                    when (baseDataResource) {
                        is Resource.Loading -> {
                        }
                        is Resource.Error -> _customerIsPaid.removeSource(source)
                        is Resource.Success -> {
                            // A successful response with any other flag publishes nothing, so the
                            // caller has to call this again to check later.
                            if (baseDataResource.data.flag == ApiResponseFlags.ACTION_COMPLETE.flag) {
                                // Transaction complete
                                _customerIsPaid.value = baseDataResource.data
                            }
                            // The source is dropped after one success or error, so each call gives
                            // at most one terminal result, while Loading keeps it attached.
                            _customerIsPaid.removeSource(source)
                        }
                    }
                }

            }
        }
    }

}
