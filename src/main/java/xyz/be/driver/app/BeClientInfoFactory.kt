/*
 * Builds the ClientInfo for remote calls. Each call combines the current session's access and
 * device tokens with fixed AppEnvironment values.
 */
package xyz.be.driver.app

import xyz.be.common.utils.AppEnvironment
import xyz.be.core.user.AppUserManager
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory

class BeClientInfoFactory(val userManager: AppUserManager) : ClientInfoFactory {

    /**
     * Session info is read again on every create, so a token change shows up in the next
     * ClientInfo.
     */
    override fun create(): ClientInfo {
        return ClientInfo(
            userManager.getSessionInfo().accessToken,
            userManager.getSessionInfo().deviceToken,
            AppEnvironment.OPERATOR_TOKEN,
            AppEnvironment.CLIENT_ID,
            AppEnvironment.LOCALE,
            AppEnvironment.DEVICE_TYPE,
            AppEnvironment.DEVICE_NAME,
            AppEnvironment.LOGIN_TYPE,
            AppEnvironment.APP_VERSION_NAME,
            AppEnvironment.APP_VERSION_CODE,
            AppEnvironment.OS_CODE,
        )
    }
}
