/*
 * Binds the dialog_request_face_recognize layout, rooted in a FrameLayout, to typed fields: a
 * Lottie animation view, cancel and continue buttons, an inner LinearLayoutCompat and two text
 * views. inflate inflates the layout detached and, on request, adds it to the parent before
 * handing the root to bind. bind looks up six children by id in order and constructs the binding
 * only if all of them exist. Otherwise it throws a NullPointerException carrying the name of the
 * first absent id.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import xyz.be.driver.R;

public final class DialogRequestFaceRecognizeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Unlike the layoutMain of the other dialog bindings here, this one is found as a descendant of
   * the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayoutCompat layoutMain;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  @NonNull
  public final AppCompatTextView tvTuts;

  public DialogRequestFaceRecognizeBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnContinue, @NonNull LinearLayoutCompat layoutMain,
      @NonNull AppCompatTextView tvTitleResponse, @NonNull AppCompatTextView tvTuts) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.layoutMain = layoutMain;
    this.tvTitleResponse = tvTitleResponse;
    this.tvTuts = tvTuts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestFaceRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the view is returned unattached and without
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestFaceRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, which keeps root equal to the layout's
    // FrameLayout for bind; attaching with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.dialog_request_face_recognize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestFaceRecognizeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // All six lookups must pass to reach the return; any null exits the block with id naming the
    // culprit.
    missingId: {
      // The Lottie view is bound only as a reference; starting, stopping or loading an animation
      // is left to callers.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayoutCompat layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tvTitleResponse;
      AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResponse == null) {
        break missingId;
      }

      // tv_tuts is checked last, so it is reported only when every other child was found.
      id = R.id.tv_tuts;
      AppCompatTextView tvTuts = ViewBindings.findChildViewById(rootView, id);
      if (tvTuts == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a FrameLayout
      // surfaces as ClassCastException only when every child view is present.
      return new DialogRequestFaceRecognizeBinding((FrameLayout) rootView, animationView, btnCancel,
          btnContinue, layoutMain, tvTitleResponse, tvTuts);
    }
    // Builds the message from the id that failed, so callers see the full resource name rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
