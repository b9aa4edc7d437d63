/*
 * Connects a fragment's LiveData events to snackbars, a loading dialog and an error dialog, and
 * removes fragments from a FragmentManager. Each setup function registers an observer bound to the
 * given LifecycleOwner, so events stop arriving once that owner is destroyed. The show functions
 * do nothing when the fragment has no activity or context. Lookup and removal by type use the
 * type's class name as the fragment tag.
 */
package xyz.be.common.extension

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import unnamed.FragmentErrorObserver
import unnamed.FragmentLoadingObserver
import unnamed.SnackbarObserver
import xyz.be.common.R
import xyz.be.common.utils.Event
import xyz.be.common.widget.ErrorDialog
import xyz.be.common.widget.LoadingDialog

fun Fragment.setupSnackbar(lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<Event<String>>, timeLength: Int) {
    // Each call adds another observer to the same LiveData, so calling it twice for one owner
    // registers two observers.
    snackbarEvent.observe(lifecycleOwner, SnackbarObserver(this, timeLength))
}

fun Fragment.showSnackbar(snackbarText: String, timeLength: Int, isShowOnTop: Boolean = false) {
    // A null activity means the fragment is detached, and no snackbar is shown.
    activity?.let {
        Snackbar.make(it.findViewById(android.R.id.content), snackbarText, timeLength).run {
            if (isShowOnTop) {
                // The cast assumes the snackbar view's params are FrameLayout.LayoutParams; any
                // other params type throws ClassCastException.
                view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.TOP
                }
            }
            view.background = ContextCompat.getDrawable(it, R.drawable.background_snackbar)
            (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).maxLines = 10
            show()
        }
    }
}

fun Fragment.setupLoadingDialog(lifecycleOwner: LifecycleOwner, dialogEvent: LiveData<Event<Boolean>>) {
    dialogEvent.observe(lifecycleOwner, FragmentLoadingObserver(this))
}

fun Fragment.showLoadingDialog(show: Boolean) {
    context?.let { LoadingDialog.getInstanceAndShow(it, show) }
}

fun Fragment.setupErrorDialog(lifecycleOwner: LifecycleOwner, dialogEvent: LiveData<Event<String>>) {
    dialogEvent.observe(lifecycleOwner, FragmentErrorObserver(this))
}

fun Fragment.showErrorDialog(message: String) {
    context?.let { ErrorDialog.getInstanceAndShow(it, message) }
}

fun FragmentManager.remove(fragment: Fragment?): Boolean {
    if (this.isDestroyed || fragment == null) return false
    // commitAllowingStateLoss lets the removal run after the host has saved its state. In return,
    // the removal may be missing if that saved state is later restored.
    beginTransaction().remove(fragment).commitAllowingStateLoss()
    return true
}

inline fun <reified T : Fragment> FragmentManager.removeFragmentByTag() {
    if (this.isDestroyed) return
    // Inside run, this is the found fragment, passed to the remove extension above; nothing
    // happens when no fragment carries T's tag.
    this.findFragmentByTag<T>()?.run { remove(this) }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T> FragmentManager.findFragmentByTag(): T? {
    // Only fragments added with T's fully qualified class name as their tag are found. The as?
    // cast gives null when the tag is absent or the fragment is of another type.
    val tag = T::class.java.name
    return findFragmentByTag(tag) as? T
}
