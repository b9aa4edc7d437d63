package xyz.be.driver.app

object AppConfig {
    private lateinit var provider: AppConfigProvider

    fun init(provider: AppConfigProvider) {
        this.provider = provider
    }

    val LIST_DEVICE_BYPASS_CHECK_GOOGLE_PLAY_SERVICES: String
        get() = provider.listDeviceBypassCheckGooglePlayServices
}
