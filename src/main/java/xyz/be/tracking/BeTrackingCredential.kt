package xyz.be.tracking

object BeTrackingCredential {
    private var currentUserId: String? = null
    private var currentAccessToken: String? = null

    /**
     * Empty string before apply() or after clear(), never null.
     */
    internal val userId: String
        get() = currentUserId ?: ""
    internal val accessToken: String
        get() = currentAccessToken ?: ""

    /**
     * Sets the user id and access token used by the tracking process.
     * @param id The user id to set.
     * @param token The access token to set.
     */
    fun apply(
        id: String,
        token: String
    ) {
        currentUserId = id
        currentAccessToken = token
    }

    fun clear() {
        currentUserId = null
        currentAccessToken = null
    }
}
