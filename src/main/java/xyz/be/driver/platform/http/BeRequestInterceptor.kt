/*
 * Adds the same query parameters and an accept-language header to every outgoing request, then
 * passes the rebuilt request down the chain.
 */
package xyz.be.driver.platform.http

import okhttp3.Interceptor
import okhttp3.Response
import xyz.be.common.AppEnvironment

class BeRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addQueryParameter appends, so a parameter the caller already set stays beside the added
        // one.
        val url = originalRequest.url
            .newBuilder()
            .addQueryParameter("locale", "vi")
            .addQueryParameter("source", "bePartner")
            .addQueryParameter("version", AppEnvironment.APP_VERSION_CODE.toString())
            .build()

        val requestBuilder = originalRequest.newBuilder()
            .url(url)
            .addHeader("accept-language", "vi")
            .build()

        return chain.proceed(requestBuilder)
    }
}
