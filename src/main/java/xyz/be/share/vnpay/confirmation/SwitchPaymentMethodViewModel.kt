/*
 * Holds the fare that SwitchPaymentMethodDialog sets in its onCreate, as LiveData that the
 * dialog's layout binding can read.
 */
package xyz.be.share.vnpay.confirmation

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import xyz.be.common.base.BaseViewModel
import xyz.be.model.FareInformation

class SwitchPaymentMethodViewModel: BaseViewModel(), CoroutineScope {

    /**
     * The context is built anew on each read. It uses the IO dispatcher plus a SupervisorJob,
     * under which a failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    val fareInformation = MutableLiveData<FareInformation>()
}
