/*
 * Declares the callback set through which session, document-capture, face-capture, liveness,
 * face-match and verification events are reported. An implementer must supply every one of the 24
 * methods, since none has a default body. Start and end events for sessions and for each capture
 * type are separate calls, and errors have their own calls.
 */
package co.hyperverge.hypersnapsdk.listeners;

import co.hyperverge.hypersnapsdk.model.LivenessResponse;
import co.hyperverge.hypersnapsdk.objects.HVDocConfig;
import co.hyperverge.hypersnapsdk.objects.HVError;
import co.hyperverge.hypersnapsdk.objects.HVFaceConfig;
import co.hyperverge.hypersnapsdk.objects.HyperSnapParams;

public interface HyperSnapEventListener {

  void onSessionStart();

  /**
   * Elapsed time arrives here as a long in milliseconds, alongside the liveness response and the
   * face configuration that produced it.
   */
  void onLivenessResult(LivenessResponse livenessResponse, HVFaceConfig hvFaceConfig,
      long timeTakenInMs);

  void onDocCaptureStart(HVDocConfig hvDocConfig);

  void onError(HVError hvError);

  void onLivenessError(HVError hvError, LivenessResponse livenessResponse,
      HVFaceConfig hvFaceConfig);

  void onDocError(HVError hvError, HVDocConfig hvDocConfig);

  void onFaceError(HVError hvError, HVFaceConfig hvFaceConfig);

  void onFaceCaptureStart(HVFaceConfig hvFaceConfig);

  void onMessage(String verificationMessage);

  void onEventWithCode(String result, int resultCode, String transactionId);

  void onTimedEvent(String message, long timeElapsed);

  void onFaceMatchResult(boolean hasSucceeded, String result, String apiRes, int errorCode,
      String transactionId);

  /**
   * Takes the same arguments as onFaceMatchResult plus the FaceMatchMode, so an implementer can
   * tell which face-match mode produced the result.
   */
  void onFaceMatchResultWithMode(boolean hasSucceeded, String result, String apiRes, int errorCode,
      String transactionId, HyperSnapParams.FaceMatchMode mode);

  void onVerifyResult(boolean hasSucceeded, String result, String apiRes, long timeElapsed);

  void onFaceMatchComplete(boolean hasSucceeded, String result, String apiRes,
      HyperSnapParams.FaceMatchMode mode, long timeElapsed);

  void onSessionEnd();

  void onDocCaptureEnd(HVDocConfig hvDocConfig);

  void onFaceCaptureEnd(HVFaceConfig hvFaceConfig);

  /**
   * The int is named statusCode here, but the forwarding implementation names it errorCode; only
   * its position in the argument list carries meaning.
   */
  void onLivenessCheckResult(boolean hasSucceeded, String result, String transactionId,
      int statusCode, String apiResponse);

  void onLivenessCheckTimed(boolean hasSucceeded, String apiRes, String transactionId,
      long timeElapsed);

  void onCancel();

  void onDocResult(HVDocConfig hvDocConfig);

  void onFaceResult(HVFaceConfig hvFaceConfig);

  void onFinish();
}
