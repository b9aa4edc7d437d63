/*
 * Starts a firmware download through the repository and turns its resource stream into a success
 * event for observers of downloadFirmware. The mediator tracks one source at a time:
 * downloadFirmware swaps it, and cancelDownload detaches whichever source is tracked when it runs.
 * Errors clear the shared upgrading flag and show an error dialog instead of posting an event.
 */
package xyz.be.amp.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.model.Data
import xyz.be.repository.AmpRepository
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.repository.utils.asLiveResource
import xyz.be.share.CommonSharedPref

class AmpViewModel(private val ampRepository: AmpRepository, val dispatchers: AppDispatchers, val commonSharedPref: CommonSharedPref) :
    BaseViewModel(), CoroutineScope {

    //download firmware
    private var downloadFirmwareSource: LiveData<Resource<Int>> = MutableLiveData()
    private var _downloadFirmware: MediatorLiveData<Event<Boolean>> = MediatorLiveData()
    val downloadFirmware: LiveData<Event<Boolean>> get() = _downloadFirmware
    fun downloadFirmware(filePath: String, url: String): Job {
        return viewModelScope.launch(dispatchers.main) {
            // Detaches the previous download's source first, so it stops feeding the mediator
            // while the new request is prepared.
            _downloadFirmware.removeSource(downloadFirmwareSource)
            // The repository call runs on the IO dispatcher. Back on the main dispatcher, any source
            // attached meanwhile is detached and the field is reassigned, so that cancelDownload
            // removes this latest source.
            val source = withContext(dispatchers.io) { ampRepository.downloadFire(filePath, url).asLiveResource() }
            _downloadFirmware.removeSource(downloadFirmwareSource)
            downloadFirmwareSource = source
            // Loading is ignored, so observers hear nothing until an Error or Success arrives.
            _downloadFirmware.addSource(downloadFirmwareSource) { resource ->
                when (resource) {
                    is Resource.Loading -> {}
                    is Resource.Error -> {
                        Data.ampUpgrading = false
                        showErrorDialog(resource.error)
                    }
                    is Resource.Success -> {
                        // Only true is ever posted; failures are reported through the dialog, not
                        // this LiveData.
                        _downloadFirmware.value = Event(true)
                    }
                }
            }
        }
    }

    /**
     * Acts only on the source tracked when this runs; if downloadFirmware is still waiting on the
     * IO call, its new source is attached afterwards.
     */
    fun cancelDownload(): Job {
        return viewModelScope.launch(dispatchers.main) {
            _downloadFirmware.removeSource(downloadFirmwareSource)
        }
    }

    /**
     * This scope is separate from viewModelScope, which both launches above use; SupervisorJob
     * stops one failing child from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    override fun onCleared() {
        // Cancels the children but leaves the SupervisorJob itself active.
        coroutineContext.cancelChildren() // cleanup coroutines
        super.onCleared()
    }
}
