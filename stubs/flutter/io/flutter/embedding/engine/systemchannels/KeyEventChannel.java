// Stand-in for the Flutter engine's KeyEventChannel: the framework's answer to a key event handed to its handler.
package io.flutter.embedding.engine.systemchannels;

import java.util.Map;

public class KeyEventChannel {
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }

    /** The event counts as handled when the framework's reply says so; no reply means not handled. */
    public static void a(EventResponseHandler handler, Object reply) {
        boolean handled = reply instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) reply).get("handled"));
        handler.onFrameworkResponse(handled);
    }
}
