// Stand-in for androidx.lifecycle.AndroidViewModel (lifecycle-viewmodel's Android part, which the desktop build lacks): a ViewModel that holds the application.
package androidx.lifecycle

import android.app.Application

open class AndroidViewModel(private val application: Application) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = application as T
}
