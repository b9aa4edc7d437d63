// Stand-in for androidx.activity.ComponentActivity (activity): an Activity that is a LifecycleOwner, ViewModelStoreOwner and OnBackPressedDispatcherOwner.
package androidx.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
    OnBackPressedDispatcherOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var store: ViewModelStore? = null

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    // As AndroidX's default factory does, an AndroidViewModel is made with the application.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            // Unlike AndroidX, whose default factory is a SavedStateViewModelFactory, no
            // SavedStateHandle constructor is supported here: an AndroidViewModel needs a public
            // constructor taking only Application, or getConstructor throws.
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
                if (AndroidViewModel::class.java.isAssignableFrom(modelClass.java)) {
                    modelClass.java.getConstructor(Application::class.java).newInstance(application)
                } else {
                    ViewModelProvider.NewInstanceFactory().create(modelClass, extras)
                }
        }

    /**
     * Unlike AndroidX, which throws when the store is asked for before the activity is attached to
     * its Application, this stub makes a store at any time.
     */
    override val viewModelStore: ViewModelStore
        get() = store ?: (lastNonConfigurationInstance as? ViewModelStore ?: ViewModelStore()).also { store = it }

    final override val onBackPressedDispatcher: OnBackPressedDispatcher by lazy {
        OnBackPressedDispatcher { super.onBackPressed() }
    }

    // As AndroidX does, the lifecycle moves after onCreate/onStart/onResume return (a fragment's view is made
    // by then) and before onPause/onStop/onDestroy run.
    init {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            override fun onActivityPostStarted(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            override fun onActivityPostResumed(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun onActivityPrePaused(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun onActivityPreStopped(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun onActivityPreDestroyed(activity: Activity) = lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    override fun onStart() {
        super.onStart()
        ProcessLifecycleOwner.process().activityStarted()
    }

    override fun onResume() {
        super.onResume()
        ProcessLifecycleOwner.process().activityResumed()
    }

    override fun onPause() {
        ProcessLifecycleOwner.process().activityPaused()
        super.onPause()
    }

    override fun onStop() {
        ProcessLifecycleOwner.process().activityStopped()
        super.onStop()
    }

    override fun onDestroy() {
        if (!isChangingConfigurations) store?.clear()
        super.onDestroy()
    }

    @Deprecated("Use onRetainCustomNonConfigurationInstance")
    override fun onRetainNonConfigurationInstance(): Any? = store

    @Deprecated("Use onBackPressedDispatcher")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Only the lifecycle and view-model-store owners are set on the decor view, while AndroidX
     * also sets the saved-state registry owner.
     */
    private fun initViewTreeOwners() {
        window.decorView.setViewTreeLifecycleOwner(this)
        window.decorView.setViewTreeViewModelStoreOwner(this)
    }

    override fun setContentView(layoutResID: Int) {
        initViewTreeOwners()
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?) {
        initViewTreeOwners()
        super.setContentView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        initViewTreeOwners()
        super.setContentView(view, params)
    }
}
