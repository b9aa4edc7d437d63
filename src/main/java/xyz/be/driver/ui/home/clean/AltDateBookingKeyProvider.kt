package xyz.be.driver.ui.home.clean

class AltDateBookingKeyProvider<T>(
    val items: List<T>
) : (Int) -> Any? {
    /**
     * Always returns null, whatever the item at that index.
     */
    override fun invoke(index: Int): Any? {
        // The lookup keeps the bounds check; no content type is given.
        val current = items[index]
        return null
    }
}
