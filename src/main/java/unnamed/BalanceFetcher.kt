package unnamed

import androidx.lifecycle.MutableLiveData
import xyz.be.model.WalletBalance
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

/**
 * Fetches the driver's wallet balance for the map home; a failed call leaves the shown balance.
 */
class BalanceFetcher(
    private val showBalanceLiveData: MutableLiveData<WalletBalance>,
    private val autosRepository: AutosRepository
) {
    suspend operator fun invoke() {
        val result = autosRepository.fetchWalletBalance()
        if (result is Result.Success) {
            showBalanceLiveData.postValue(result.data)
        }
    }
}
