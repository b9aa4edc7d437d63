/*
 * Pushes the signed-in driver's context to the Flutter side through the main channel processor.
 * init() sends up to five maps in a fixed order, each under its own channel key: the app flavor,
 * device and client details, the access token, the driver profile and, when one is known, the last
 * location. Every value is read from the injected config, user, session, location and
 * shared-preference objects at the moment init() runs. Later changes to those objects are not sent
 * by this class unless init() is called again.
 */
package xyz.be.driver.flutter

import xyz.be.common.flutter.FlutterInitializer
import xyz.be.common.flutter.MainFlutterChannelProcessor
import xyz.be.common.utils.AppEnvironment
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.share.CommonSharedPref

class BeFlutterInitializer(
    private val userConfig: UserConfig,
    private val userInfo: UserInfo,
    private val userExtra: UserExtra,
    private val sessionInfo: SessionInfo,
    private val locationProvider: AppLocationProvider,
    private val processor: MainFlutterChannelProcessor,
    private val commonSharedPref: CommonSharedPref,
) : FlutterInitializer {
    /**
     * Nothing is cached, so each call to init() sends every map again with whatever the injected
     * objects hold at that time.
     */
    override fun init() {
        processor.invokeMethod(
            KEY_FLAVOR_CHANNEL, hashMapOf(
                PARAM_FLAVOR to AppEnvironment.APP_FLAVOR_NAME
            )
        )
        // Most device and client details come from AppEnvironment, but device_token comes from the
        // session and ad_id from shared preferences; device_rooted is always the literal string
        // "0".
        processor.invokeMethod(
            PLATFORM_COMMON_API_KEY, hashMapOf(
                "device_rooted" to "0",
                "device_token" to sessionInfo.deviceToken,
                "device_name" to AppEnvironment.DEVICE_NAME,
                "device_type" to AppEnvironment.DEVICE_TYPE,
                "unique_device_id" to AppEnvironment.DEVICE_UUID,
                "os_version" to AppEnvironment.OS_CODE_NAME,
                "app_version" to AppEnvironment.APP_VERSION_CODE,
                "client_id" to AppEnvironment.CLIENT_ID,
                "login_type" to AppEnvironment.LOGIN_TYPE,
                "operator_token" to AppEnvironment.OPERATOR_TOKEN,
                "locale" to AppEnvironment.LOCALE,
                "ad_id" to commonSharedPref.adId
            )
        )

        processor.invokeMethod(
            PLATFORM_ACCESS_TOKEN_KEY, hashMapOf(
                PARAM_ACCESS_TOKEN to sessionInfo.accessToken
            )
        )

        // The map is typed String to Any?, so a profile field that is null is still put in as a
        // key with a null value rather than left out.
        val userInfoHashMap = HashMap<String, Any?>().apply {
            put(PARAM_ID, userInfo.driverId)
            put(PARAM_DOB, userInfo.driverDateOfBirth)
            put(PARAM_DRIVER_NAME, userInfo.driverName)
            put(PARAM_DRIVER_PHONE, userInfo.driverPhone)
            put(PARAM_CITY_ID, userInfo.cityId)
            put(PARAM_IS_BE_PRO, userInfo.isProDriver)
            put(PARAM_PRO_IMAGES, userInfo.driverProImage)
            put(PARAM_IDENTITY_NO, userInfo.driverIdentityNo)
            put(PARAM_VEHICLE_NO, userInfo.vehicleNo)
            // Only the vehicle type's value is sent, not the type object itself.
            put(PARAM_VEHICLE_TYPE, userInfo.vehicleType.value)
            put(PARAM_COOPERATIVE_NAME, userInfo.cooperativeName)
            // Email comes from userExtra and the two feature flags below come from userConfig, so
            // this one profile map mixes three sources.
            put(PARAM_EMAIL, userExtra.email)
            put(PARAM_ENABLE_DFT_VAN, userConfig.isEnableDftVan)
            put(PARAM_ENABLE_IN_APP_TOP_UP, userConfig.isEnableDftInAppTopUp)
        }

        processor.invokeMethod(
            KEY_DRIVER_PROFILE_CHANNEL, userInfoHashMap
        )
        val lastLocation = locationProvider.lastLocation
        // With no last location, no location message is sent at all, and Flutter gets no
        // coordinates from this call.
        if (lastLocation != null) {
            processor.invokeMethod(
                KEY_LOCATION_CHANNEL, hashMapOf(
                    PARAM_LAT to lastLocation.latitude,
                    PARAM_LNG to lastLocation.longitude
                )
            )
        }
    }
}

/**
 * Channel names are plain strings, so renaming one changes the key sent to Flutter, and both sides
 * must agree on the spelling.
 */
private const val KEY_DRIVER_PROFILE_CHANNEL = "driverProfileChannel"
private const val KEY_LOCATION_CHANNEL = "location_channel"
private const val KEY_FLAVOR_CHANNEL = "flavorChannel"
private const val PLATFORM_COMMON_API_KEY = "commonApiChannel"
private const val PLATFORM_ACCESS_TOKEN_KEY = "accessTokenChannel"
/**
 * From here down the constants name fields inside the sent maps rather than channels.
 */
private const val PARAM_ACCESS_TOKEN = "access_token"
private const val PARAM_FLAVOR = "flavor"
private const val PARAM_ID = "id"
private const val PARAM_DOB = "dob"
private const val PARAM_DRIVER_NAME = "name"
private const val PARAM_DRIVER_PHONE = "phone"
private const val PARAM_CITY_ID = "city_id"
private const val PARAM_IS_BE_PRO = "is_be_pro"
private const val PARAM_PRO_IMAGES = "be_pro_url"
private const val PARAM_IDENTITY_NO = "identity_no"
private const val PARAM_VEHICLE_NO = "vehicle_no"
private const val PARAM_VEHICLE_TYPE = "vehicle_type"
private const val PARAM_COOPERATIVE_NAME = "cooperative_name"
private const val PARAM_EMAIL = "email"
private const val PARAM_ENABLE_DFT_VAN = "van_enable"
private const val PARAM_ENABLE_IN_APP_TOP_UP = "top_upEnable"
private const val PARAM_LAT = "lat"
private const val PARAM_LNG = "lng"
