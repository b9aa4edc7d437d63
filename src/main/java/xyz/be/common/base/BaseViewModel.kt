/*
 * Exposes three LiveData streams of Event-wrapped values for error dialogs, loading state and
 * snackbar errors, with helpers that post into them. Every helper uses postValue, so any thread
 * may call it, though rapid posts can collapse into the last one.
 */
package xyz.be.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.model.Errors

abstract class BaseViewModel : ViewModel() {

    @JvmField
    val errorDialogEvents = MutableLiveData<Event<String>>()
    @JvmField
    val loadingDialogEvents = MutableLiveData<Event<Boolean>>()
    @JvmField
    val snackBarErrorEvents = MutableLiveData<Event<String>>()

    /**
     * A null error and a blank message both post the same fixed default text.
     */
    fun showErrorDialog(error : Errors?) {
        error?.let {
            if(it.message.isBlank()){
                errorDialogEvents.postValue(Event("Đã có lỗi xảy ra, vui lòng thử lại"))
            }else{
                errorDialogEvents.postValue(Event(it.message))
            }
        } ?: run {
            errorDialogEvents.postValue(Event("Đã có lỗi xảy ra, vui lòng thử lại"))
        }
    }

    fun showErrorToast(message: String){
        snackBarErrorEvents.postValue(Event(message))
    }

    /**
     * Only BeApiErrorException reaches the user, with a null message becoming empty; other
     * throwables are just logged as warnings.
     */
    fun showErrorToast(e : Throwable){
        if(e is BeApiErrorException){
            showErrorToast(e.message?:"")
        }else{
            Log.w(javaClass.simpleName,e.message.toString())
        }
    }

    fun showErrorDialog(message: String) {
        errorDialogEvents.postValue(Event(message))
    }

    fun showErrorDialog(e : Throwable){
        if(e is BeApiErrorException){
            showErrorDialog(e.message?:"")
        }else{
            Log.w(javaClass.simpleName,e.message.toString())
        }
    }

    fun showLoading(show: Boolean) {
        loadingDialogEvents.postValue(Event(show))
    }

    /**
     * Read-only views that the base screens pass to their setup helpers.
     */
    val dialogError: LiveData<Event<String>> get() = errorDialogEvents
    val dialogLoading: LiveData<Event<Boolean>> get() = loadingDialogEvents
    val snackBarError: LiveData<Event<String>> get() = snackBarErrorEvents

}
