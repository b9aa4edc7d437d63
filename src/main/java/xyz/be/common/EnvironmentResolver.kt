/*
 * Supplies the raw device and app values that AppEnvironment caches. Each method is called on the
 * first read of its value, and the result is kept while the instance lives unless the call throws.
 */
package xyz.be.common

interface EnvironmentResolver {
   fun solveRootAccess(): Boolean
   
   fun solveDeviceUuid(): String
   
   fun solveDeviceName(): String
   
   fun solveDeviceType(): String
   
   fun solveCountryCode(): String
   
   fun solveNetworkName(): String
   
   fun solveOperatorToken(): String
   
   fun solveClientId(): String
   
   fun solveLoginType(): Int
   
   fun solveLocale(): String
   
   fun solveOsCodeName(): String
   
   fun solveOsCode(): Int
   
   fun solveAppFlavorName(): String
   
   fun solveAppVersionName(): String
   
   fun solveAppVersionCode(): Int
   
   fun solveIsProFlavor(): Boolean
}
