/*
 * Runs a Coil image request through the loader's interceptor chain inside a coroutine and returns
 * whatever the chain produces.
 */
package unnamed

import android.graphics.Bitmap
import coil.EventListener
import coil.RealImageLoader
import coil.intercept.RealInterceptorChain
import coil.request.ImageRequest
import coil.size.Size
import kotlinx.coroutines.CoroutineScope

class ExecuteChainContinuation(
    private val request: ImageRequest,
    private val imageLoader: RealImageLoader,
    private val size: Size,
    private val eventListener: EventListener,
    private val bitmap: Bitmap?
) : suspend (CoroutineScope) -> Any {

    /**
     * The chain starts at index 0 with the request as both current and initial request;
     * isPlaceholderCached is true only when a bitmap was supplied.
     */
    override suspend fun invoke(scope: CoroutineScope): Any = RealInterceptorChain(
        request = request,
        interceptors = imageLoader.interceptors,
        index = 0,
        initialRequest = request,
        size = size,
        eventListener = eventListener,
        isPlaceholderCached = bitmap != null,
    ).proceed(request)
}
