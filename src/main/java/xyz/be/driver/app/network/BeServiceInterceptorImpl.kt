/*
 * After the request proceeds, and only when remote config enables API tracking, the interceptor
 * reads the response body without consuming it and parses its JSON "flag". If that flag counts as
 * an error, it also reads the request body and sends the method, URL, request text and response
 * text to the internal tracker. Any exception along the way is swallowed, and the original
 * response is always returned.
 */
package xyz.be.driver.app.network

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import xyz.be.core.tracker.InternalTracker
import xyz.be.driver.app.RemoteConfigHelper
import xyz.be.driver.app.trackApiError
import xyz.be.remote.utils.network.BeServiceInterceptor
import xyz.be.repository.utils.ApiResponseFlags

class BeServiceInterceptorImpl(
  private val internalTracker: InternalTracker
) : BeServiceInterceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val response = chain.proceed(request)

    if (RemoteConfigHelper.getConfig().enableTrackApi) {
      try {
        // A missing body throws here, and the catch below absorbs it.
        val responseBody = response.body!!
        val contentLength = responseBody.contentLength()
        val source = responseBody.source()
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer

        val charset = getCharset(responseBody)
        // An unknown length is -1, so such bodies are still parsed; only an explicitly empty body
        // is skipped.
        if (contentLength != 0L) {
          // Reading from a clone leaves the buffered bytes in place for whoever consumes the
          // response downstream.
          val bufferClone = buffer.clone()
          val mString = bufferClone.readString(charset)
          // Throws if the body is not a JSON object or has no integer "flag"; the catch absorbs
          // that.
          val flag = JSONObject(mString).getInt("flag")
          if (ApiResponseFlags.isErrorFlag(flag)) {

            var requestBodyStringBuilder = ""
            val requestBody = request.body
            if (requestBody != null) {
              val requestBuffer = Buffer()
              // Serialises the outgoing body into a fresh buffer so it can be logged as text.
              requestBody.writeTo(requestBuffer)
              val charsetRequest = getCharset(requestBody)
              requestBodyStringBuilder = requestBuffer.readString(charsetRequest)
            }

            internalTracker.trackApiError(
              url = "${request.method} ${request.url}",
              request = requestBodyStringBuilder,
              response = mString
            )

          }
        }
      } catch (e: Exception) {
        // Tracking failures must not affect the response.
      }
    }
    return response
  }

  /**
   * Falls back to UTF-8 when there is no content type or it names no charset.
   */
  private fun getCharset(responseBody: RequestBody): Charset {
    return responseBody.contentType()?.charset(StandardCharsets.UTF_8)
      ?: StandardCharsets.UTF_8
  }

  private fun getCharset(responseBody: ResponseBody): Charset {
    return responseBody.contentType()?.charset(StandardCharsets.UTF_8)
      ?: StandardCharsets.UTF_8
  }
}
