/*
 * Implements several library and app callback interfaces in one object, and each interface method
 * casts target to the type it expects. Only the listener event and message-handler methods look at
 * kind. Cursor rows become dropped-event records, the uploader's client metrics are reset,
 * metadata reaches player listeners, message-channel calls get answered, and Insider callbacks
 * open deep links through the app's top activity. A target that does not match the method being
 * called fails with a ClassCastException.
 */
package unnamed

import android.database.Cursor
import android.net.Uri
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.ListenerSet
import com.useinsider.insider.InsiderCallback
import com.useinsider.insider.InsiderCallbackType
import dev.flutter.pigeon.Pigeon
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.videoplayer.Messages
import io.flutter.plugins.videoplayer.a_2
import org.json.JSONException
import org.json.JSONObject
import xyz.be.common.utils.Log
import xyz.be.driver.app.App
import xyz.be.driver.deeplink.ResultActivity

/**
 * Callback shared by several library and app call sites; [kind] selects the
 * behaviour for the listener and message-channel callbacks.
 */
class ObjectDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : SynchronizationGuard.CriticalSection, SQLiteEventStore.Function<Any?, Any?>, ListenerSet.Event<Any?>,
    BasicMessageChannel.MessageHandler<Any?>, InsiderCallback {

    /**
     * Each cursor row is read as an integer in column 0 and a string in column 1, then recorded as
     * dropped with MAX_RETRIES_REACHED. It returns null because there is no result to pass on.
     */
    override fun apply(o: Any?): Any? {
        val b = target as SQLiteEventStore
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val i = cursor.getInt(0)
            val string = cursor.getString(1)
            b.recordLogEventDropped(i.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, string)
        }
        return null
    }

    override fun execute(): Any? {
        val b = target as Uploader
        b.clientHealthMetricsStore.resetClientMetrics()
        return null
    }

    override fun invoke(o: Any?) {
        when (kind) {
            // Kind 2 holds a Metadata object directly, while other kinds read the timed metadata
            // from a player state snapshot.
            2 -> {
                val metadata = target as Metadata
                (o as Player.Listener).onMetadata(metadata)
            }
            else -> {
                val state = target as SimpleBasePlayer.State
                (o as Player.Listener).onMetadata(state.timedMetadata)
            }
        }
    }

    override fun onMessage(o: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            4 -> {
                val api = target as Pigeon.PdfxApi
                val map = HashMap<String, Any>()
                // Errors and runtime exceptions from registerTexture are wrapped under "error"
                // instead of escaping, so the channel caller still gets a reply map.
                try {
                    map["result"] = api.registerTexture()
                } catch (e: Error) {
                    map["error"] = Pigeon.wrapError(e)
                } catch (e: RuntimeException) {
                    map["error"] = Pigeon.wrapError(e)
                }
                reply.reply(map)
            }
            else -> a_2.d(target as Messages.AndroidVideoPlayerApi, o, reply)
        }
    }

    override fun doAction(data: JSONObject, insiderCallbackType: InsiderCallbackType) {
        val b = target as App
        Log.e("[INSIDER]", "$insiderCallbackType: DATA = $data")

        // Stays empty when the payload lacks data.insider_deep_link, and then the navigation below
        // is skipped.
        var string = ""
        try {
            string = data.getJSONObject("data").getString("insider_deep_link")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e("[INSIDER]", "deepLink = $string")
        if (!string.isNullOrEmpty() && b.topActivity != null) {
            // Reading topActivity once into a local lets the compiler smart-cast it, because the
            // property may change between reads.
            val topActivity = b.topActivity
            if (topActivity != null) {
                val uri = Uri.parse(string)
                topActivity.startActivity(ResultActivity.newIntent(b, uri))
            }
        }
    }
}
