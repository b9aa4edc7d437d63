package co.hyperverge.hypersnapsdk.internal;

import java.util.UUID;

/**
 * The SDK's session and remote settings: the id of the session every analytics event carries, the
 * global tracking switch, and the remote config (the Mixpanel token and which kinds of events are
 * tracked). No remote config is fetched, so its defaults hold: tracking on, every kind of event on.
 */
public class InternalConfig {
    private static final InternalConfig INSTANCE = new InternalConfig();
    private final RemoteConfig remoteConfig = new RemoteConfig();
    private final String sessionId = UUID.randomUUID().toString();
    private final boolean trackingEnabled = true;

    public static InternalConfig getInstance() {
        return INSTANCE;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public static class RemoteConfig {
        private final MixpanelConfig mixpanelConfig = new MixpanelConfig();

        public MixpanelConfig getMixpanelConfig() {
            return mixpanelConfig;
        }
    }

    public static class MixpanelConfig {
        private final String token = "";
        private final EventFlags eventFlags = new EventFlags();

        public String getToken() {
            return token;
        }

        public EventFlags getEventFlags() {
            return eventFlags;
        }
    }

    /** Which kinds of events the tracker sends. */
    public static class EventFlags {
        private final boolean screenLaunched = true;
        private final boolean captureSuccessful = true;
        private final boolean captureFailed = true;
        private final boolean captureClosed = true;
        private final boolean reviewScreen = true;
        private final boolean apiSuccess = true;
        private final boolean apiFailure = true;
        private final boolean qrParseError = true;

        public boolean shouldTrackScreenLaunched() {
            return screenLaunched;
        }

        public boolean shouldTrackCaptureSuccessful() {
            return captureSuccessful;
        }

        public boolean shouldTrackCaptureFailed() {
            return captureFailed;
        }

        public boolean shouldTrackCaptureClosed() {
            return captureClosed;
        }

        public boolean shouldTrackReviewScreen() {
            return reviewScreen;
        }

        public boolean shouldTrackApiSuccess() {
            return apiSuccess;
        }

        public boolean shouldTrackApiFailure() {
            return apiFailure;
        }

        public boolean shouldTrackQrParseError() {
            return qrParseError;
        }
    }
}
