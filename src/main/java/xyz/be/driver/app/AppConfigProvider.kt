package xyz.be.driver.app

import android.content.Context

class AppConfigProvider(context: Context) {
    private val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    var listDeviceBypassCheckGooglePlayServices: String
        get() = prefs.getString(KEY_BYPASS_GOOGLE_PLAY_SERVICES, "") ?: ""
        set(value) = prefs.edit().putString(KEY_BYPASS_GOOGLE_PLAY_SERVICES, value).apply()

    private companion object {
        const val KEY_BYPASS_GOOGLE_PLAY_SERVICES = "list_device_bypass_check_google_play_services"
    }
}
