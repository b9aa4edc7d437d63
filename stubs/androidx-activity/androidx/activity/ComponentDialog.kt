// Stand-in for androidx.activity.ComponentDialog (activity): a Dialog that is a LifecycleOwner with its own back dispatcher.
package androidx.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class ComponentDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) : Dialog(context, themeResId),
    OnBackPressedDispatcherOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    final override val onBackPressedDispatcher = OnBackPressedDispatcher { a(this) }

    private fun dialogBackPressed() = super.onBackPressed()

    companion object {
        /** The dispatcher's fallback (the library's compiled lambda): the plain dialog's back, which cancels it. */
        @JvmStatic
        fun a(dialog: ComponentDialog) = dialog.dialogBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onStop()
    }

    @Deprecated("Use onBackPressedDispatcher")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }
}
