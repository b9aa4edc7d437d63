package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsConfigurer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
  override fun invoke(p1: FirebaseRemoteConfigSettings.Builder) {
    p1.setFetchTimeoutInSeconds(30L)
    // A zero minimum interval lets every fetch reach the server instead of returning cached
    // values.
    p1.setMinimumFetchIntervalInSeconds(0L)
  }
}
