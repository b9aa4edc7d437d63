/*
 * Bundles unrelated glue code: the class maps lock timeouts to an error, rebuilds audio attributes
 * from a Bundle, and ignores a remote config fetch response. Its companion holds small stateless
 * static helpers, and the instance methods read only their arguments.
 */
package unnamed

import android.os.Bundle
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbz
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import kotlin.jvm.internal.Intrinsics

class MiscCompatHelper :
    SQLiteEventStore.Function<Throwable, Any?>,
    Bundleable.Creator<AudioAttributes>,
    SuccessContinuation<ConfigFetchHandler.FetchResponse, Void> {
    companion object {
        /**
         * Sets the inspector's name to value and returns its properties so the caller can add
         * entries; paramName is only the label used in the error if inspectorInfo is null.
         */
        @JvmStatic
        fun setInspectorName(inspectorInfo: InspectorInfo, paramName: String, value: String): ValueElementSequence {
            Intrinsics.checkNotNullParameter(inspectorInfo, paramName)
            inspectorInfo.name = value
            return inspectorInfo.properties
        }

        /**
         * Writes tag into a new zzbz through zza, then attaches zzb's result as the descriptor's
         * property before building it.
         */
        @JvmStatic
        fun buildFieldDescriptor(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
            val intEncoding = zzbz()
            intEncoding.zza(tag)
            return builder.withProperty(intEncoding.zzb()).build()
        }

        @JvmStatic
        fun <R> mapChar(csq: CharSequence, index: Int, transform: (Char) -> R): R = transform(csq[index])

        @JvmStatic
        fun concat(prefix: String, suffix: String): String {
            return prefix + suffix
        }

        /**
         * Logs prefix followed by count as a warning under tag, so prefix "n=" and count 3 log
         * "n=3".
         */
        @JvmStatic
        fun logWarning(prefix: String, count: Int, tag: String) {
            Log.w(tag, prefix + count)
        }

        /**
         * Plain Int addition, so overflow wraps: Int.MAX_VALUE plus 1 plus 0 plus 0 gives
         * Int.MIN_VALUE.
         */
        @JvmStatic
        fun sumFour(one: Int, two: Int, three: Int, four: Int): Int = one + two + three + four
    }

    /**
     * Never returns; every cause is rethrown inside a SynchronizationException with the original
     * throwable as its cause.
     */
    override fun apply(obj: Throwable): Any? {
        throw SynchronizationException("Timed out while trying to acquire the lock.", obj)
    }

    /**
     * Each field is copied only when its key is present, so missing keys keep the builder's
     * defaults and an empty Bundle gives default attributes.
     */
    override fun fromBundle(bundle: Bundle): AudioAttributes {
        val builder = AudioAttributes.Builder()
        val contentTypeKey = AudioAttributes.FIELD_CONTENT_TYPE
        if (bundle.containsKey(contentTypeKey)) builder.setContentType(bundle.getInt(contentTypeKey))
        val flagsKey = AudioAttributes.FIELD_FLAGS
        if (bundle.containsKey(flagsKey)) builder.setFlags(bundle.getInt(flagsKey))
        val usageKey = AudioAttributes.FIELD_USAGE
        if (bundle.containsKey(usageKey)) builder.setUsage(bundle.getInt(usageKey))
        val capturePolicyKey = AudioAttributes.FIELD_ALLOWED_CAPTURE_POLICY
        if (bundle.containsKey(capturePolicyKey)) builder.setAllowedCapturePolicy(bundle.getInt(capturePolicyKey))
        val spatializationKey = AudioAttributes.FIELD_SPATIALIZATION_BEHAVIOR
        if (bundle.containsKey(spatializationKey)) builder.setSpatializationBehavior(bundle.getInt(spatializationKey))
        return builder.build()
    }

    /**
     * Ignores the response, even a null one, and returns an already completed task with a null
     * result.
     */
    override fun then(response: ConfigFetchHandler.FetchResponse?): Task<Void> = Tasks.forResult(null)
}
