/*
 * Holds process-wide device and app values, each fetched from an EnvironmentResolver on first read
 * and then cached. initialize stores a single instance in the companion, and every companion
 * getter reads the matching lazy field on that instance, so a resolver method runs only when its
 * value is first requested.
 */
package xyz.be.common

class AppEnvironment private constructor(private val resolver: EnvironmentResolver) {
   companion object {
      private lateinit var INSTANCE: AppEnvironment
      
      /**
       * Only the first call takes effect; later calls keep the first resolver and return without
       * any signal.
       */
      fun initialize(resolver: EnvironmentResolver) {
         if (::INSTANCE.isInitialized) return
         INSTANCE = AppEnvironment(resolver)
      }
      
      /**
       * Each getter needs initialize to have run first; reading INSTANCE before that throws
       * UninitializedPropertyAccessException.
       */
      val IS_ROOT_ACCESS: Boolean
         get() = INSTANCE.rootAccess.value
      
      val APP_FLAVOR_NAME: String
         get() = INSTANCE.appFlavorName.value
      
      val APP_VERSION_CODE: Int
         get() = INSTANCE.appVersionCode.value
      
      val APP_VERSION_NAME: String
         get() = INSTANCE.appVersionName.value
      
      val IS_PRO_FLAVOR: Boolean
         get() = INSTANCE.proFlavor.value
      
      /**
       * Unlike the other values, this one comes from a field fixed at false and never from the
       * resolver.
       */
      val IS_WHITE_LIST: Boolean
         get() = INSTANCE.isWhiteList
      
      val DEVICE_UUID: String
         get() = INSTANCE.deviceUuid.value
      
      val DEVICE_NAME: String
         get() = INSTANCE.deviceName.value
      
      val DEVICE_TYPE: String
         get() = INSTANCE.deviceType.value
      
      val COUNTRY_CODE: String
         get() = INSTANCE.countryCode.value
      
      val CLIENT_ID: String
         get() = INSTANCE.clientId.value
      
      val LOGIN_TYPE: Int
         get() = INSTANCE.loginType.value
      
      val LOCALE: String
         get() = INSTANCE.locale.value
      
      val OS_CODE_NAME: String
         get() = INSTANCE.osCodeName.value
      
      val NETWORK_NAME: String
         get() = INSTANCE.networkName.value
      
      val OPERATOR_TOKEN: String
         get() = INSTANCE.operatorToken.value
      
      val OS_CODE: Int
         get() = INSTANCE.osCode.value
   }
   
   private val isWhiteList = false
   
   /**
    * lazy uses Kotlin's default synchronized mode, so concurrent first reads call the resolver
    * once; if the resolver throws, nothing is cached and the next read calls it again.
    */
   private val rootAccess = lazy(resolver::solveRootAccess)
   private val deviceUuid = lazy(resolver::solveDeviceUuid)
   private val deviceName = lazy(resolver::solveDeviceName)
   private val deviceType = lazy(resolver::solveDeviceType)
   private val countryCode = lazy(resolver::solveCountryCode)
   private val networkName = lazy(resolver::solveNetworkName)
   private val operatorToken = lazy(resolver::solveOperatorToken)
   private val clientId = lazy(resolver::solveClientId)
   private val loginType = lazy(resolver::solveLoginType)
   private val locale = lazy(resolver::solveLocale)
   private val osCodeName = lazy(resolver::solveOsCodeName)
   private val osCode = lazy(resolver::solveOsCode)
   private val appFlavorName = lazy(resolver::solveAppFlavorName)
   private val appVersionName = lazy(resolver::solveAppVersionName)
   private val appVersionCode = lazy(resolver::solveAppVersionCode)
   private val proFlavor = lazy(resolver::solveIsProFlavor)
}
