/*
 * Holds the contract array and a loading flag for observers; updateContractToProcessing edits the
 * matching contract in place.
 */
package xyz.be.driver.profile.contract

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.model.ContractStatus
import xyz.be.model.DriverContract

class ContractViewModel : ViewModel() {
    val contracts = MutableLiveData<Array<DriverContract>>()
    val loading = MutableLiveData(false)

    fun updateContractToProcessing(contractId:String){
        val value = contracts.value ?: return
        value.firstOrNull { it.id == contractId }?.apply {
            updateStatus(ContractStatus.PROCESSING)
            textColor = "#FFFFFF"
            backgroundColor = "#006DBA"
            statusText = "Đang xử lý"
        }
        // Reassigning the same array notifies observers of the in-place edit, and does so even
        // when no id matched.
        contracts.value = value
    }
}
