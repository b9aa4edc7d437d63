/*
 * A function value that returns a new OkHttpClient with default settings on every call.
 */
package unnamed

import okhttp3.OkHttpClient

object HttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpClient()
}
