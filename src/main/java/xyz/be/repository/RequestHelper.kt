/*
 * Adds the client's authentication and device fields to a multipart request as plain form parts.
 * Numeric fields are sent as their decimal strings through toString, and the caller keeps
 * ownership of the builder and builds the request itself.
 */
package xyz.be.repository

import okhttp3.MultipartBody

import xyz.be.remote.ClientInfo

fun applyAuthFormData(builder: MultipartBody.Builder, info: ClientInfo) {
    with(builder) {
        addFormDataPart("access_token", info.accessToken)
        addFormDataPart("device_token", info.deviceToken)
        addFormDataPart("client_id", info.clientId)
        addFormDataPart("locale", info.locale)
        addFormDataPart("device_type", info.deviceType)
        addFormDataPart("device_name", info.deviceName)
        addFormDataPart("operator_token", info.deviceToken)
        addFormDataPart("login_type", info.loginType.toString())
        addFormDataPart("app_version", info.appVersionCode.toString())
        addFormDataPart("version", info.appVersionName)
        addFormDataPart("os_version", info.osVersionCode.toString())
    }
}
