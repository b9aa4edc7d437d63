/*
 * Checks ConnectivityStatusProvider.isConnectedFast against Robolectric's shadow network state:
 * Wi-Fi with a strong signal and LTE count as fast, and EDGE does not. connect() replaces the
 * active NetworkInfo, so each assertion sees only the network set just before it.
 */
package org.maplibre.navigation.android.navigation.ui.v5

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ConnectivityStatusProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun strongWifiAndLteAreFastButEdgeIsNot() {
        val provider = ConnectivityStatusProvider(app)
        // The −50 dBm RSSI is set once on the Wi-Fi info and holds for the whole test; only the
        // active network changes afterwards.
        shadowOf(app.getSystemService(WifiManager::class.java)!!.connectionInfo).setRssi(-50)

        // The subtype is 0 because Wi-Fi has no mobile subtype.
        connect(ConnectivityManager.TYPE_WIFI, 0)
        assertTrue(provider.isConnectedFast())
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
        assertTrue(provider.isConnectedFast())
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE)
        assertFalse(provider.isConnectedFast())
    }

    private fun connect(type: Int, subtype: Int) {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)
        )
    }
}
