/*
 * Runnable whose work depends on kind. Kind 0 delivers a PlayerMessage through
 * ExoPlayerImplInternal. Any other kind calls stop on the ads source's m, passing the source and
 * argument. Casts happen only when run() executes.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.util.Log;

public final class PlayerTaskRunnable implements Runnable {

	public final int kind;
	public final Object target;
	public final Object argument;

	@Override
	public final void run() {
		int kind = this.kind;
		Object argument = this.argument;
		Object target = this.target;

		switch (kind) {
		case 0:
			ExoPlayerImplInternal exoPlayerImplInternal = (ExoPlayerImplInternal) target;
			PlayerMessage playerMessage = (PlayerMessage) argument;
			// getClass() throws NullPointerException on a null target before the static call
			// below.
			exoPlayerImplInternal.getClass();
			try {
				ExoPlayerImplInternal.b(playerMessage);
				return;
			} catch (ExoPlaybackException e) {
				Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
				// Logged first, then rethrown unchecked so the failure surfaces on the thread
				// running this task.
				throw new RuntimeException(e);
			}
		default:
			((AdsMediaSource) target).m.stop((AdsMediaSource) target, (AdsMediaSource.c) argument);
			return;
		}
	}

	public PlayerTaskRunnable(int kind, Object target, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}
}
