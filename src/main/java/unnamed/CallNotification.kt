package unnamed

/** Generated class from Pigeon that represents data sent in messages. */
data class CallNotification(
    val title: String? = null,
    val content: String? = null,
    val deeplink: String? = null
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>): CallNotification =
            CallNotification(list[0] as String?, list[1] as String?, list[2] as String?)
    }

    fun toList(): List<Any?> = listOf(title, content, deeplink)
}
