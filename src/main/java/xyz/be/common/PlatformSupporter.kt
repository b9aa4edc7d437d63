/*
 * Exposes the main component's name and read-only flags about the state of the main component and
 * the UI container.
 */
package xyz.be.common

interface PlatformSupporter {
   fun getMainComponentName(): String
   val isMainRunning: Boolean
   val isUiContainerDisplaying: Boolean
   val isUiContainerRunning: Boolean
}
