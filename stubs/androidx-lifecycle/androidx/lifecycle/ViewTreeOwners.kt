// Stand-in for androidx.lifecycle.ViewTreeLifecycleOwner and ViewTreeViewModelStoreOwner (lifecycle-runtime, lifecycle-viewmodel): owners kept on the view tree.
@file:JvmName("ViewTreeLifecycleOwner")
package androidx.lifecycle

import android.view.View

private val lifecycleOwnerKey = Any()
private val viewModelStoreOwnerKey = Any()

/**
 * Owners are kept in this weak map instead of in view tags, so reading the library's tag ids on a
 * view finds nothing.
 */
private val viewOwners = java.util.WeakHashMap<View, MutableMap<Any, Any>>()

private fun View.owners(): MutableMap<Any, Any> = viewOwners.getOrPut(this) { HashMap() }

@JvmName("set")
fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    if (lifecycleOwner == null) owners().remove(lifecycleOwnerKey) else owners()[lifecycleOwnerKey] = lifecycleOwner
}

@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? = findOwner(lifecycleOwnerKey) as LifecycleOwner?

fun View.setViewTreeViewModelStoreOwner(owner: ViewModelStoreOwner?) {
    if (owner == null) owners().remove(viewModelStoreOwnerKey) else owners()[viewModelStoreOwnerKey] = owner
}

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? = findOwner(viewModelStoreOwnerKey) as ViewModelStoreOwner?

private fun View.findOwner(key: Any): Any? {
    var view: View? = this
    while (view != null) {
        viewOwners[view]?.get(key)?.let { return it }
        view = view.parent as? View
    }
    return null
}
