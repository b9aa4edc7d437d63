/*
 * Loads the driver's contracts off the main thread and exposes them as LiveData for the list
 * screen. Each fetch posts one list, and a failure is reported as an empty list.
 */
package xyz.be.driver.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.model.DriverContract
import xyz.be.repository.ContractRepository
import xyz.be.utils.Result

class ContractListViewModel(private val contractRepository: ContractRepository) : ViewModel() {

    private val contracts: MutableLiveData<List<DriverContract>> = MutableLiveData()

    fun getContracts(): LiveData<List<DriverContract>> {
        return contracts
    }

    fun fetchListContract() {
        // Runs on the IO dispatcher, hence `postValue` rather than `setValue`.
        viewModelScope.launch(AppDispatchers.IO) {
            when (val result = contractRepository.getListContract(false)) {
                is Result.Success -> {
                    contracts.postValue(result.data)
                }
                else -> {
                    // Every non-success result collapses to an empty list, so observers cannot
                    // tell a failure from having no contracts.
                    contracts.postValue(emptyList())
                }
            }
        }
    }
}
