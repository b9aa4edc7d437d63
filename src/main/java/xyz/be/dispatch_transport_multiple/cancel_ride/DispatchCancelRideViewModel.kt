/*
 * Holds the state of the cancel-ride screen: the reason list loaded once from the use case, the
 * checked reason, whether the cancel button is enabled, and the outcome of the cancel request. The
 * last list item is treated as the free-text reason, so typing writes into it and enables the
 * button only for non-blank text. cancelRideWithReason fetches a LiveData on the io dispatcher,
 * then relays its Loading, Error and Success states into cancelReasonRide as one-shot events while
 * toggling the loading indicator. Coroutines launched from this scope are cancelled in onCleared.
 */
package xyz.be.dispatch_transport_multiple.cancel_ride

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem
import xyz.be.dispatch_transport_multiple.domain.CancelRideUseCase
import xyz.be.model.BaseData
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref

class DispatchCancelRideViewModel(
   private val cancelRideUseCase: CancelRideUseCase,
   private val appDispatchers: AppDispatchers,
   val commonSharedPref: CommonSharedPref
) : BaseViewModel(), CoroutineScope {
   private val _items = MediatorLiveData<List<CancelRideItem>>()
   val items: LiveData<List<CancelRideItem>>
      get() = _items
   /**
    * Keeps the latest request's LiveData so the next call can detach it. It starts as an empty
    * MutableLiveData, so the first removeSource call has something to remove.
    */
   private var cancelResult: LiveData<Resource<BaseData>> = MutableLiveData()
   private var _cancelReasonRide = MediatorLiveData<Event<BaseData>>()
   val cancelReasonRide: LiveData<Event<BaseData>>
      get() = _cancelReasonRide
   val enableOfButtonCancelRide = MutableLiveData<Boolean>()
   private val _itemChecked = MediatorLiveData<CancelRideItem>()
   val itemChecked: LiveData<CancelRideItem>
      get() = _itemChecked

   init {
      _items.value = cancelRideUseCase.getDataCancelRide()
   }

    fun cancelRideWithReason(engagementId:Int,customerId:Int,referenceId:Int,cancelReason:String)= launch(appDispatchers.main) {
      // Detaching the previous request first stops an earlier call from still posting into
      // cancelReasonRide after a retry.
      _cancelReasonRide.removeSource(cancelResult)
      cancelResult = withContext(appDispatchers.io){
         // The use case takes customer, reference, engagement, which is a different order from
         // this method's parameters.
         cancelRideUseCase.cancelRideWihReason(customerId, referenceId, engagementId, cancelReason)
      }
      _cancelReasonRide.addSource(cancelResult){
         when (it) {
            is Resource.Loading -> {
               showLoading(true)
            }
            is Resource.Error -> {
               showLoading(false)
               // An error the server wants shown is delivered as an empty result instead of a dialog
               if (it.data?.flag == ApiResponseFlags.SHOW_ERROR_MESSAGE.flag) {
                  _cancelReasonRide.value = Event(BaseData())
               } else {
                  showErrorDialog(it.error)
               }

            }
            is Resource.Success -> {
               showLoading(false)
               // Wrapping in Event lets the observer handle each result once, even after the
               // LiveData is re-observed.
               _cancelReasonRide.value = Event(it.data)
            }
         }
      }

   }


   /**
    * SupervisorJob keeps one failed child from cancelling the scope or its siblings. IO is only
    * the default, because cancelRideWithReason launches on the main dispatcher.
    */
   override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

   fun inputCancelReasonChanged(query: Editable?) {
      // A null Editable becomes an empty string, which disables the button.
      val textInput = query?.toString()?.trim() ?: ""
      // This assumes a non-empty list, since last() throws on an empty one. The typed text is
      // stored directly on the shared last item.
      items.value?.last()?.reason = textInput
      enableOfButtonCancelRide.value = textInput.isNotBlank()
   }

   override fun onCleared() {
      coroutineContext.cancelChildren()
      super.onCleared()
   }

   fun onItemChecked(item: CancelRideItem) {

      // Any reason except the last one enables the button right away. The last one does so only if
      // it already holds typed text, for example "late" gives true and "  " gives false.
      if (item != items.value?.last()) {
         enableOfButtonCancelRide.value = true

      } else if (item == items.value?.last()) {
         enableOfButtonCancelRide.value = !item.reason.isNullOrBlank()
      } else {
         enableOfButtonCancelRide.value = false
      }
      // The selection is published after the button state has been set.
      _itemChecked.value = item

   }
}
