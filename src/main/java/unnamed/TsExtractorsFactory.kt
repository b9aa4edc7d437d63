/*
 * Extractor factory that supplies a single TsExtractor whether or not a URI and response headers
 * are given. Its deferred-provider handler does nothing with the provider.
 */
package unnamed

import android.net.Uri
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

class TsExtractorsFactory : ExtractorsFactory, Deferred.DeferredHandler<Any> {
    override fun handle(provider: Provider<Any>) {

    }

    override fun createExtractors(): Array<Extractor> {
        // Each call builds a new extractor instance.
        return arrayOf(TsExtractor())
    }

    override fun createExtractors(
        uri: Uri?,
        responseHeaders: MutableMap<String, MutableList<String>>?
    ): Array<Extractor> {
        return createExtractors()
    }
}
