/*
 * Parses login responses with Gson and checks both mappings from LoginEntity: mapToDomain for the
 * stored user, and getOtpModel for the vehicle and block fields. It also checks how
 * BeAppUserManager turns a suspended login into a Blocked status. When both the outer and the
 * inner access_token exist, the inner one wins. When the login object has none, the outer one is
 * used.
 */
package xyz.be.repository.mapping

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import xyz.be.core.user.UserStatus
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.remote.model.entity.login.LoginEntity

class UserMappingTest {

    @Test
    fun loginResponseMapsToTheStoredUserAndTheOtpModel() {
        val json = """{"access_token": "outer", "login": {"user_id": 12, "access_token": "inner",
            "phone_no": "0901234567", "user_name": "Lan", "driver_rating": 4.5, "user_email": "lan@mail",
            "user_image": "img", "is_pro_driver": true, "driver_pro_image_url": "pro", "city": 2,
            "dft.van_enable": true, "vehicle_type": 3, "vehicle_no": "51A",
            "driver_permanent_suspended_status": 1, "block_reason": "late"}}"""
        val entity = Gson().fromJson(json, LoginEntity::class.java)

        with(entity.mapToDomain()) {
            assertEquals(12, userId)
            // The login object's own token wins over the outer one.
            assertEquals("inner", accessToken)
            assertEquals("0901234567", phone)
            assertEquals("Lan", name)
            assertEquals(4.5f, rating)
            assertEquals("lan@mail", email)
            assertTrue(isProDriver)
            assertEquals("pro", proImageUrl)
            assertEquals(2, city)
            // The dotted key dft.van_enable sets dftVanEnable. dftInAppTopUpEnable is missing, so
            // it defaults to false.
            assertTrue(dftVanEnable)
            assertFalse(dftInAppTopUpEnable)
        }
        with(entity.getOtpModel()) {
            assertEquals(12, userId)
            assertEquals(3, vehicleType)
            assertEquals(2, cityId)
            assertEquals("51A", vehicleNo)
            // A driver_permanent_suspended_status of 1 marks the driver blocked but not
            // deactivated, and block_reason becomes the message.
            assertTrue(driverBlocked)
            assertFalse(driverDeActive)
            assertEquals("late", driverBlockMsg)
        }
    }

    @Test
    fun theOuterTokenStandsInWhenTheLoginHasNone() {
        val entity = Gson().fromJson("""{"access_token": "outer", "login": {"user_id": 5}}""", LoginEntity::class.java)

        with(entity.mapToDomain()) {
            assertEquals("outer", accessToken)
            // A missing phone and city map to an empty string and 0.
            assertEquals("", phone)
            assertEquals(0, city)
        }
    }

    @Test
    fun aBlockedDriversLoginWithoutHighlightsGivesTheBlockedStatus() {
        val entity = Gson().fromJson("""{"login": {"user_id": 5, "driver_permanent_suspended_status": 1,
            "block_reason": "late"}}""", LoginEntity::class.java)
        val users = BeAppUserManager()

        // With an empty second list, the suspension alone decides the status, and the reason comes
        // from block_reason.
        users.collectUserInfoFrom(entity.login!!, emptyList())

        assertEquals("late", (users.getUserStatus() as UserStatus.Blocked).reason)
    }
}
