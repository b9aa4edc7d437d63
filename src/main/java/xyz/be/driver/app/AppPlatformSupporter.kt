package xyz.be.driver.app

import xyz.be.common.PlatformSupporter
import xyz.be.driver.ui.MainActivity

class AppPlatformSupporter : PlatformSupporter {
    override fun getMainComponentName(): String = MainActivity::class.java.name
    override val isMainRunning: Boolean get() = MainActivity.isRunning
    override val isUiContainerDisplaying: Boolean get() = MainActivity.isRunning && App.isAppInForeGround
    override val isUiContainerRunning: Boolean get() = MainActivity.isRunning
}
