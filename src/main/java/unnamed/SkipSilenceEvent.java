/*
 * ListenerSet event that carries one skip-silence flag and, when invoked, passes it to the
 * Player.Listener it receives; any other listener type throws ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SkipSilenceEvent implements ListenerSet.Event {
    public final boolean enabled;

    public SkipSilenceEvent(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onSkipSilenceEnabledChanged(this.enabled);
    }
}
