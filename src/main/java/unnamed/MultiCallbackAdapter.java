/*
 * One adapter serving four callback interfaces. The kind given to the constructor picks the path,
 * and target is cast to what that path needs. The same kind routes both onMessage and
 * invoke(Object), so a mismatched kind and target fails with ClassCastException.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import dev.flutter.pigeon.Pigeon;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;

import java.util.ArrayList;
import java.util.HashMap;

public final class MultiCallbackAdapter implements DoubleFunction, ListenerSet.Event, BasicMessageChannel.MessageHandler, Continuation {

	public final int kind;
	public final Object target;

	@Override
	public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
		int kind = this.kind;
		Object target = this.target;

		// Kind 4 goes to the PDF API; every other kind is handled as a path provider message.
		switch (kind) {
		case 4:
			Pigeon.PdfxApi api = (Pigeon.PdfxApi) target;

			HashMap hashMap = new HashMap();
			try {
				// A non-list message or a null first element throws a RuntimeException, which the
				// catches below turn into an "error" reply.
				ArrayList arrayList = (ArrayList) obj;
				Pigeon.OpenPathMessage messageArg = (Pigeon.OpenPathMessage) arrayList.get(0);
				if (messageArg == null) {
					throw new NullPointerException("messageArg unexpectedly null.");
				}
				api.openDocumentAsset(messageArg, new dev.flutter.pigeon.c(hashMap, reply));
				// On success this method does not reply itself; hashMap and reply were handed to
				// the callback object.
				return;
			}
			catch (Error error) {
				hashMap.put("error", Pigeon.a(error));
			}
			catch (RuntimeException runtimeException) {
				hashMap.put("error", Pigeon.a(runtimeException));
			}

			reply.reply(hashMap);
			return;
		default:
			PathProviderHandler.handleMessage((Messages.PathProviderApi) target, obj, reply);
			return;
		}
	}

	/**
	 * Takes target first, then kind, unlike PlayerTaskRunnable, which takes kind first.
	 */
	public MultiCallbackAdapter(Object obj, int kind) {
		this.kind = kind;
		this.target = obj;
	}

	@Override
	public final void invoke(Object obj) {
		int kind = this.kind;
		Object target = this.target;

		// Kind 1 sends the holder's playbackState to a Player.Listener; any other kind treats obj
		// as an AnalyticsListener and target as the EventTime.
		switch (kind) {
		case 1:
			PlaybackSpeedHolder holder = (PlaybackSpeedHolder) target;
			Player.Listener listener = (Player.Listener) obj;
			// value unused
			int ignored = com.google.android.exoplayer2.a_2.x0;
			listener.onPlaybackStateChanged(holder.playbackState);
			return;
		default:
			((AnalyticsListener) obj).onPlayerReleased((AnalyticsListener.EventTime) target);
			return;
		}
	}

	@Override
	public final Object then(Task task) {
		return Utils.a((TaskCompletionSource) this.target, task);
	}

	@Override
	public final double invoke(double d) {
		TransferParameters transferParameters = (TransferParameters) this.target;

		return Rgb.m(transferParameters, d);
	}
}
