/*
 * Sets remote config to a 30-second fetch timeout with no minimum interval between fetches.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsConfigurer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
  override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
    builder.setFetchTimeoutInSeconds(30L)
    builder.setMinimumFetchIntervalInSeconds(0L)
  }
}
