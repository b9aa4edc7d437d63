/*
 * App and device details copied into every pushed request's info and event arrays.
 */
package xyz.be.tracking

class EventMetaInfo(
    val appPlatform: Int,
    val appVersionCode: Int,
    val appVersionName: String,
    val deviceBrandName: String,
    val deviceModelName: String,
    val osPlatform: Int,
    val osVersionName: String,
)
