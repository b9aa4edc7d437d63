/*
 * Supplier whose result depends on kind. A kind of 0 returns the target as a TrackSelector. Any
 * other kind treats the target as a SimpleBasePlayer.State and returns a copy with the player
 * error cleared and the playback state set to 4 when the timeline is empty, else 2.
 */
package unnamed;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class SwitchSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public SwitchSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (TrackSelector) this.target;
            default:
                SimpleBasePlayer.State state = (SimpleBasePlayer.State) this.target;
                // buildUpon leaves the stored state unchanged; only the newly built copy differs.
                return state.buildUpon().setPlayerError(null).setPlaybackState(state.timeline.isEmpty() ? 4 : 2).build();
        }
    }
}
