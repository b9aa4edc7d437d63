package xyz.be.core.user

/**
 * The generated toString includes both token values.
 */
data class SessionInfo (
        val deviceToken: String,
        val accessToken: String
)
