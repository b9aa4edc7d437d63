/*
 * Runnable that carries a kind code, a target and a payload, and on run performs one of three
 * actions. Kind 0 reports a video codec error to the listener of an ExoPlayer event dispatcher.
 * Kind 1 hands a Firebase Event to the EventHandler stored as a map entry's key. Any other kind
 * calls EglRenderer.a with a Runnable payload.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

import org.webrtc.EglRenderer;

public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    
    @Override
    public final void run() {
        switch (this.kind) {
            // Every kind other than 0 and 1 lands here, so an unexpected kind code casts target to
            // EglRenderer and payload to Runnable.
            default: {
                EglRenderer.a((EglRenderer)this.target, (Runnable)this.payload);
                return;
            }
            case 0: {
                final VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher)this.target;
                Util.castNonNull(eventDispatcher.listener).onVideoCodecError((Exception)this.payload);
                return;
            }
            case 1: {
                ((EventHandler)((Map.Entry)this.target).getKey()).handle((Event)this.payload);
                return;
            }
        }
    }
    
    /**
     * The kind decides how run casts the other two arguments, so they must match it: 0 takes an
     * EventDispatcher and an Exception, and 1 takes a Map.Entry whose key is an EventHandler
     * together with an Event.
     */
    public DispatchRunnable4(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
