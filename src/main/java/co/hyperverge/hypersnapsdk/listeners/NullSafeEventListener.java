/*
 * Forwards each HyperSnapEventListener callback unchanged to an analytics tracker, or silently
 * drops it when analytics were disabled at construction. The constructor reads the analytics flag
 * once and fixes the delegate for the object's life. Every override then checks isDelegateReady()
 * before calling the same-named method on the delegate with the same arguments, so callers can
 * fire events without null checks of their own. No method returns a value or reports whether the
 * event was delivered.
 */
package co.hyperverge.hypersnapsdk.listeners;

import android.content.Context;

import co.hyperverge.hypersnapsdk.analytics.MixpanelAnalyticsTracker;
import co.hyperverge.hypersnapsdk.model.LivenessResponse;
import co.hyperverge.hypersnapsdk.objects.HVDocConfig;
import co.hyperverge.hypersnapsdk.objects.HVError;
import co.hyperverge.hypersnapsdk.objects.HVFaceConfig;
import co.hyperverge.hypersnapsdk.objects.HyperSnapParams;
import co.hyperverge.hypersnapsdk.tasks.ErrorTracker;

public class NullSafeEventListener implements HyperSnapEventListener {

  /**
   * Final and public, and null when analytics were off at construction, so reading it directly
   * needs the same null check that isDelegateReady() performs. Turning analytics on later does not
   * fill it in; only a new instance would pick up the change.
   */
  public final MixpanelAnalyticsTracker delegate;

  /**
   * The Context is used only to obtain the tracker instance; when analytics are disabled it is not
   * touched at all.
   */
  public NullSafeEventListener(Context context) {
    // The tracker only exists when analytics are enabled; every event is dropped otherwise.
    if (ErrorTracker.getInstance().isAnalyticsEnabled()) {
      delegate = MixpanelAnalyticsTracker.getInstance(context);
    } else {
      delegate = null;
    }
  }

  /**
   * Every override below follows one pattern: guard with isDelegateReady(), then pass the
   * arguments straight through in order. A new interface method needs the same guard, or calling
   * it would throw a NullPointerException whenever analytics are off.
   */
  @Override
  public void onFaceError(HVError hvError, HVFaceConfig hvFaceConfig) {
    if (isDelegateReady()) {
      delegate.onFaceError(hvError, hvFaceConfig);
    }
  }

  @Override
  public void onFaceCaptureEnd(HVFaceConfig hvFaceConfig) {
    if (isDelegateReady()) {
      delegate.onFaceCaptureEnd(hvFaceConfig);
    }
  }

  @Override
  public void onFaceResult(HVFaceConfig hvFaceConfig) {
    if (isDelegateReady()) {
      delegate.onFaceResult(hvFaceConfig);
    }
  }

  @Override
  public void onFinish() {
    if (isDelegateReady()) {
      delegate.onFinish();
    }
  }

  @Override
  public void onFaceCaptureStart(HVFaceConfig hvFaceConfig) {
    if (isDelegateReady()) {
      delegate.onFaceCaptureStart(hvFaceConfig);
    }
  }

  @Override
  public void onDocCaptureEnd(HVDocConfig hvDocConfig) {
    if (isDelegateReady()) {
      delegate.onDocCaptureEnd(hvDocConfig);
    }
  }

  @Override
  public void onDocResult(HVDocConfig hvDocConfig) {
    if (isDelegateReady()) {
      delegate.onDocResult(hvDocConfig);
    }
  }

  @Override
  public void onLivenessResult(LivenessResponse livenessResponse, HVFaceConfig hvFaceConfig,
      long timeTakenInMs) {
    if (isDelegateReady()) {
      delegate.onLivenessResult(livenessResponse, hvFaceConfig, timeTakenInMs);
    }
  }

  /**
   * The parameter names differ from the interface (errorCode, apiRes), but the values are passed
   * by position to the delegate's matching method, so the interface's statusCode arrives as
   * errorCode.
   */
  @Override
  public void onLivenessCheckResult(boolean hasSucceeded, String result, String transactionId,
      int errorCode, String apiRes) {
    if (isDelegateReady()) {
      delegate.onLivenessCheckResult(hasSucceeded, result, transactionId, errorCode, apiRes);
    }
  }

  @Override
  public void onCancel() {
    if (isDelegateReady()) {
      delegate.onCancel();
    }
  }

  @Override
  public void onLivenessError(HVError hvError, LivenessResponse livenessResponse,
      HVFaceConfig hvFaceConfig) {
    if (isDelegateReady()) {
      delegate.onLivenessError(hvError, livenessResponse, hvFaceConfig);
    }
  }

  @Override
  public void onSessionEnd() {
    if (isDelegateReady()) {
      delegate.onSessionEnd();
    }
  }

  @Override
  public void onDocCaptureStart(HVDocConfig hvDocConfig) {
    if (isDelegateReady()) {
      delegate.onDocCaptureStart(hvDocConfig);
    }
  }

  @Override
  public void onLivenessCheckTimed(boolean hasSucceeded, String apiRes, String transactionId,
      long timeElapsed) {
    if (isDelegateReady()) {
      delegate.onLivenessCheckTimed(hasSucceeded, apiRes, transactionId, timeElapsed);
    }
  }

  @Override
  public void onDocError(HVError hvError, HVDocConfig hvDocConfig) {
    if (isDelegateReady()) {
      delegate.onDocError(hvError, hvDocConfig);
    }
  }

  @Override
  public void onVerifyResult(boolean hasSucceeded, String result, String apiRes,
      long timeElapsed) {
    if (isDelegateReady()) {
      delegate.onVerifyResult(hasSucceeded, result, apiRes, timeElapsed);
    }
  }

  @Override
  public void onFaceMatchComplete(boolean hasSucceeded, String result, String apiRes,
      HyperSnapParams.FaceMatchMode mode, long timeElapsed) {
    if (isDelegateReady()) {
      delegate.onFaceMatchComplete(hasSucceeded, result, apiRes, mode, timeElapsed);
    }
  }

  /**
   * The mode is passed through as given, so a null mode reaches the delegate as null rather than
   * being replaced or rejected here.
   */
  @Override
  public void onFaceMatchResultWithMode(boolean hasSucceeded, String result, String apiRes, int errorCode, String transactionId,
      HyperSnapParams.FaceMatchMode mode) {
    if (isDelegateReady()) {
      delegate.onFaceMatchResultWithMode(hasSucceeded, result, apiRes, errorCode, transactionId, mode);
    }
  }

  @Override
  public void onFaceMatchResult(boolean hasSucceeded, String result, String apiRes,
      int errorCode, String transactionId) {
    if (isDelegateReady()) {
      delegate.onFaceMatchResult(hasSucceeded, result, apiRes, errorCode, transactionId);
    }
  }

  @Override
  public void onTimedEvent(String message, long timeElapsed) {
    if (isDelegateReady()) {
      delegate.onTimedEvent(message, timeElapsed);
    }
  }

  /**
   * Like every other event here, it is lost rather than queued when the delegate is null; nothing
   * is replayed if analytics become enabled later.
   */
  @Override
  public void onEventWithCode(String result, int resultCode, String transactionId) {
    if (isDelegateReady()) {
      delegate.onEventWithCode(result, resultCode, transactionId);
    }
  }

  @Override
  public void onSessionStart() {
    if (isDelegateReady()) {
      delegate.onSessionStart();
    }
  }

  @Override
  public void onError(HVError hvError) {
    if (isDelegateReady()) {
      delegate.onError(hvError);
    }
  }

  @Override
  public void onMessage(String message) {
    if (isDelegateReady()) {
      delegate.onMessage(message);
    }
  }

  /**
   * This is the single null test used by every forwarding method. Because delegate is final, the
   * answer never changes for a given instance, and because this method is final, subclasses cannot
   * override it to let forwarding go ahead with a null delegate.
   */
  public final boolean isDelegateReady() {
    return delegate != null;
  }
}
