package xyz.be.core.user

/**
 * The generated toString includes both token values.
 */
data class SessionInfo (
        val deviceToken: String,
        val accessToken: String
) {
    /** The access token with the Bearer scheme, as the driver gateway's services take it. */
    fun getBearerToken() = "Bearer $accessToken"
}
