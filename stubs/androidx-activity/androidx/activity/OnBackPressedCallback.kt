// Stand-in for androidx.activity.OnBackPressedCallback (activity).
package androidx.activity

abstract class OnBackPressedCallback(enabled: Boolean) {
    internal val cancellables = mutableListOf<() -> Unit>()

    /**
     * A plain field here; AndroidX also notifies its dispatcher when this changes.
     */
    var isEnabled: Boolean = enabled

    abstract fun handleOnBackPressed()

    fun remove() {
        cancellables.toList().forEach { it() }
        cancellables.clear()
    }
}
