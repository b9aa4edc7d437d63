package unnamed

/**
 * A click that does nothing; it lets an overlay take taps without acting on them.
 */
object ClickNoOp {
    val onClick: () -> Unit = {}
}
