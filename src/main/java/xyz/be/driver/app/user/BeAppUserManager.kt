/*
 * Keeps the signed-in driver's session, profile, extra settings, status, toggles and pending
 * resolutions in memory and serves them through AppUserManager. renewSession wipes everything and
 * stores new tokens, and collectUserInfoFrom and collectUnsolvedResolution then fill the rest from
 * login data. Getters never return null: while a field is unset they build a default object. The
 * companion extensions change single values by copying the current object and writing it back, so
 * they need the receiver to be this class.
 */
package xyz.be.driver.app.user

import xyz.be.core.user.AppUserManager
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserStatus
import xyz.be.core.user.UserStatus.Active
import xyz.be.core.user.UserStatus.Blocked
import xyz.be.core.user.UserStatus.Suspended
import xyz.be.core.user.UserToggles
import xyz.be.core.user.UserUnsolvedResolution
import xyz.be.model.Highlight
import xyz.be.model.MenuItem
import xyz.be.model.VehicleSet
import xyz.be.model.VehicleType
import xyz.be.remote.model.entity.login.Login
import xyz.be.remote.model.entity.login.Status
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.mapping.mapToModel

class BeAppUserManager : AppUserManager {

    companion object {
        /**
         * Marks each waiting-time entry selected exactly when its value equals the argument and
         * deselects the rest; with values 5, 10, 15 and value 10, only 10 ends up selected, and an
         * unmatched value leaves none selected.
         */
        fun AppUserManager.selectRoundTripWaitingTime(value: Int) {
            // Casts the receiver so the private fields can be written; any other AppUserManager
            // makes this throw ClassCastException, as in every extension below that casts.
            this as BeAppUserManager
            val userExtra = getUserExtra()

            val newList = userExtra.getRoundTripWaitingTimeList().map {
                it.copy(isSelected = it.value == value.toLong())
            }
            this.userExtra = userExtra.copy(
                roundTripWaitingTimeList = newList
            )
        }

        fun AppUserManager.solveCashCollectResolution() {
            // Clearing means storing null as the cash-collect trip id; the other resolution fields
            // are kept.
            updateCashCollectResolution(null)
        }

        fun AppUserManager.solveOrderReturnResolution() {
            updateOrderReturnResolution(null)
        }

        fun AppUserManager.updateAccessToken(token: String) {
            this as BeAppUserManager
            // If no session exists yet, the default SessionInfo with empty strings is copied, so
            // after this call isAuthenticated returns true.
            this.sessionInfo = getSessionInfo().copy(accessToken = token)
        }

        fun AppUserManager.updateCashCollectResolution(tripId: String?) {
            this as BeAppUserManager
            this.unsolvedResolution = getUserUnsolvedResolution().copy(cashCollectTripId = tripId)
        }

        fun AppUserManager.updateNewUnverifiedMail(email: String) {
            this as BeAppUserManager
            // A new address always starts unverified, whatever its previous state.
            this.userExtra = getUserExtra().copy(email = email, emailVerified = false)
        }

        fun AppUserManager.updateOrderReturnResolution(order: Any?){
            this as BeAppUserManager
            this.unsolvedResolution = getUserUnsolvedResolution().copy(orderReturn = order)
        }

        fun AppUserManager.updateVehicleSetList(vehicleSetList: List<VehicleSet>) {
            this as BeAppUserManager
            // toList stores a separate copy, so later changes to the caller's list do not reach
            // the stored extra.
            this.userExtra = getUserExtra().copy(vehicleSetList = vehicleSetList.toList())
        }
    }

    /**
     * Null means no session; isAuthenticated depends only on this field.
     */
    private var sessionInfo: SessionInfo? = null
    private var userCache: UserCache? = null
    private var userInfo: UserInfo? = null
    private var userExtra: UserExtra? = null
    private var unsolvedResolution: UserUnsolvedResolution? = null

    /**
     * Status and toggles are never null, so their getters need no fallback; clearSession restores
     * these same defaults.
     */
    private var userStatus: UserStatus = Active()
    private var userToggles: UserToggles = UserToggles()

    /**
     * Resets every field to the state of a new instance, so afterwards isAuthenticated is false
     * and the getters return defaults.
     */
    fun clearSession() {
        sessionInfo = null
        userCache = null
        userInfo = null
        userExtra = null
        userStatus = Active()
        userToggles = UserToggles()
        unsolvedResolution = null
    }

    fun collectUnsolvedResolution(loginData: Login, status: Status) {
        val orderReturn = status.orderReturn
        val cashCollectTripId = status.cashCollectingInfo?.activeTripId
        val review = loginData.driverGoodReview?.let {
            xyz.be.model.DriverGoodReview(it.total, it.percentage, it.cityName)
        }
        // Replaces the whole resolution object, including any value set earlier by the update
        // extensions.
        unsolvedResolution = UserUnsolvedResolution(orderReturn, cashCollectTripId, review)
    }

    fun collectUserInfoFrom(
        loginData: Login,
        slideMenuItems: List<MenuItem>
    ) {
        // Starts an empty cache for the new login, dropping anything stored before, such as the
        // request time kept by storePerfectTimeRequest.
        userCache = UserCache()

        // Missing login fields become 0, empty strings, 0f or false, so these fields get no null
        // values from the response.
        userInfo = UserInfo(
            driverId = loginData.userId ?: 0,
            driverName = loginData.userName ?: "",
            driverPhone = loginData.phoneNo ?: "",
            driverImage = loginData.userImage ?: "",
            driverProImage = loginData.driverProImageUrl ?: "",
            driverIdentityNo = loginData.identityNo ?: "",
            driverDateOfBirth = loginData.dateOfBirth ?: "",
            driverRating = loginData.driverRating ?: 0f,
            isProDriver = loginData.isProDriver ?: false,
            cityId = loginData.city ?: 0,
            cakeQRCode = loginData.cakeQR ?: "",
            cakeQRPhone = loginData.cakeQRPhone ?: "",
            cakeQRName = loginData.cakeQRName ?: "",
            cooperativeName = loginData.cooperativeName ?: "",
            vehicleNo = loginData.vehicleNo ?: "",
            vehicleType = VehicleType.find(loginData.vehicleType)
        )

        userExtra = UserExtra(
            email = loginData.userEmail ?: "",
            emailVerified = ((loginData.emailVerificationStatus ?: 0) == 1),
            fptNewContract = ((loginData.fptNewContract ?: 0) == 1),
            enableTestingOnline = loginData.enableTestOnDriverApp ?: false,
            uploadDocumentMessage = (loginData.uploadDocumentMessage.isNullOrBlank().not()),
            slideMenuItems = slideMenuItems.toList(),
            vehicleSetList = loginData.vehicleSets?.mapNotNull { it?.mapToDomain() }?: emptyList(),
            roundTripWaitingTimeList = loginData.maxWaitingTimeList?.mapNotNull { it?.mapToDomain() }?: emptyList()
        )

        // Blocked is checked first, so a driver with both flags set to 1 is Blocked; Suspended
        // also takes its reason from driverBlockedReason.
        userStatus = if (loginData.driverBlocked == 1) {
            Blocked(
                reason = (loginData.driverBlockedReason ?: ""),
                highlight = findHighlight(loginData)
            )
        } else if (loginData.driverSuspended == 1) {
            Suspended(
                reason = (loginData.driverBlockedReason ?: ""),
                highlight = findHighlight(loginData)
            )
        }
        else Active()

        userToggles = UserToggles(
            driverOnline = ((loginData.autosAvailable ?: 0) == 1),
            autoAcceptRide = ((loginData.superDriverEnabled ?: 0) == 1),
            incentiveNewUIAvailable = (loginData.driverIncentiveUIConfig?.any { it?.id == 2 && it.isSelected == true }?: false),
            beMapNavigationEnable = ((loginData.driverAppOsrmEnabled ?: 0) == 1)
        )
    }

    private fun findHighlight(loginData: Login): Highlight? {
        // Takes the first entry that maps to a non-null Highlight; null for an empty or missing list.
        val result = loginData.driverBlockReasonHighlight?.firstNotNullOfOrNull {
            it?.mapToModel()
        }
        return result
    }

    /**
     * Until renewSession runs, each call builds a new SessionInfo with empty strings and does not
     * store it.
     */
    override fun getSessionInfo() = sessionInfo ?: run { SessionInfo("", "") }

    override fun getUserExtra() = userExtra ?: run {
        UserExtra(
            email = "",
            emailVerified = false,
            fptNewContract = false,
            enableTestingOnline = false,
            uploadDocumentMessage = false,
            slideMenuItems = emptyList(),
            vehicleSetList = emptyList(),
            roundTripWaitingTimeList = emptyList()
        )
    }

    override fun getUserInfo(): UserInfo {
        return userInfo ?: UserInfo(
            driverId = 0,
            driverName = "",
            driverPhone = "",
            driverImage = "",
            driverProImage = "",
            driverIdentityNo = "",
            driverDateOfBirth = "",
            driverRating = 0f,
            isProDriver = false,
            cityId = 0,
            cakeQRCode = "",
            cakeQRPhone = "",
            cakeQRName = "",
            cooperativeName = "",
            vehicleNo = "",
            vehicleType = VehicleType.BE_NONE
        )
    }

    /**
     * Before collectUserInfoFrom runs, each call returns a new unstored UserCache, so values put
     * into it are not kept.
     */
    override fun getUserCache() = userCache ?: run { UserCache() }

    override fun getUserStatus() = userStatus

    override fun getUserToggles() = userToggles

    override fun getUserUnsolvedResolution() = unsolvedResolution ?: run {
        UserUnsolvedResolution(
            orderReturn = null,
            cashCollectTripId = null,
            driverGoodReview = null
        )
    }

    override fun isAuthenticated() = sessionInfo != null

    fun renewSession(
        accessToken: String,
        deviceToken: String
    ) {
        // Clearing must come first; done after the assignment, it would erase the new session too.
        clearSession()
        // SessionInfo takes the device token first and the access token second.
        this.sessionInfo = SessionInfo(deviceToken, accessToken)
    }
}
