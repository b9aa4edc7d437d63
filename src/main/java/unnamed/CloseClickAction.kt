package unnamed

/**
 * Closes the screen unless a request is still loading. kind tells the screens that share it apart.
 */
class CloseClickAction(
    private val loading: Boolean,
    private val kind: Int,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!loading) {
            onClose()
        }
    }
}
