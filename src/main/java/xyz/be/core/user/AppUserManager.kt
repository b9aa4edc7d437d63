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

    /** The demand heat map's settings; the login carries none yet, so these are the defaults. */
    val userDemandHeatMapConfig: UserDemandHeatMapConfig get() = UserDemandHeatMapConfig()
}
