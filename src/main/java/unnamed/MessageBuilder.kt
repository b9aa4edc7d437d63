package unnamed

/**
 * The string joins the compiled code calls in place of its string templates.
 */
object MessageBuilder {
    /** The parts one after another, as string concatenation writes them (null as "null"). */
    @JvmStatic
    fun build(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
