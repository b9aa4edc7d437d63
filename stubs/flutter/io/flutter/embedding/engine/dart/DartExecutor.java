// Stand-in for Flutter's DartExecutor: the engine-side message hub; the Dart side is absent, so messages to it are kept (sentToDart) and left unanswered, and messages from it reach the app's handlers through handleMessageFromDart.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    public static final class Message {
        public final String channel;
        public final ByteBuffer message;

        Message(String channel, ByteBuffer message) {
            this.channel = channel;
            this.message = message;
        }
    }

    public final List<Message> sentToDart = new ArrayList<>();
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean executingDart;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void executeDartEntrypoint(Object entrypoint) {
        executingDart = true;
    }

    public boolean isExecutingDart() {
        return executingDart;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public synchronized void send(String channel, ByteBuffer message, BinaryReply callback) {
        sentToDart.add(new Message(channel, message));
        // Every reply is null, as if no Dart handler were listening; Flutter's executor hands the
        // message to the running Dart code, and the callback gets Dart's answer.
        if (callback != null) mainHandler.post(() -> callback.reply(null));
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        BinaryReply answer = reply != null ? reply : r -> { };
        if (handler == null) {
            answer.reply(null);
            return;
        }
        if (message != null) message.rewind();
        handler.onMessage(message, answer);
    }
}
