/*
 * Marker type for OkHttp interceptors, adding nothing to Interceptor itself.
 */
package xyz.be.remote.utils.network

import okhttp3.Interceptor

interface BeServiceInterceptor : Interceptor
