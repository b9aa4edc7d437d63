package xyz.be.driver.app

import android.content.Context
import kotlinx.coroutines.delay
import xyz.be.common.NetworkSupporter
import xyz.be.common.extension.isNetworkAvailable

class AppNetworkSupporter(private val context: Context) : NetworkSupporter {
    override fun isNetworkConnected(): Boolean = context.isNetworkAvailable()

    override suspend fun awaitConnection() {
        while (!isNetworkConnected()) delay(1_000)
    }
}
