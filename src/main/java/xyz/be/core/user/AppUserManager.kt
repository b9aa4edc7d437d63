package xyz.be.core.user

/**
 * Each part of the user's state has its own getter.
 */
interface AppUserManager{
    fun isAuthenticated(): Boolean
    fun getSessionInfo(): SessionInfo
    fun getUserInfo(): UserInfo
    fun getUserToggles(): UserToggles
    fun getUserCache(): UserCache
    fun getUserUnsolvedResolution(): UserUnsolvedResolution
    fun getUserExtra(): UserExtra
    fun getUserStatus(): UserStatus
}
