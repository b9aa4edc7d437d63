/*
 * Holds typed references to the views of the KYC activity layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout with inflate, which hands the
 * new root to bind, or passes an existing root straight to bind. bind looks up seven child views
 * by id in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. If every lookup succeeds, it builds an instance whose final fields hold those
 * views.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityKycBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final TextView btnCorrect;

  @NonNull
  public final TextView btnIncorrect;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgFront;

  @NonNull
  public final ConstraintLayout viewIv1;

  @NonNull
  public final ConstraintLayout viewIv2;

  /**
   * Stores the given views as they are, with no lookups or checks, so the non-null contract only
   * holds when the arguments come from bind.
   */
  public ActivityKycBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull TextView btnCorrect,
      @NonNull TextView btnIncorrect, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgFront, @NonNull ConstraintLayout viewIv1,
      @NonNull ConstraintLayout viewIv2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCorrect = btnCorrect;
    this.btnIncorrect = btnIncorrect;
    this.imgBack = imgBack;
    this.imgFront = imgFront;
    this.viewIv1 = viewIv1;
    this.viewIv2 = viewIv2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, which is what bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // The labelled block sends every failed lookup to the single error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btn_close;
      // The generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException instead of being treated as missing.
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_correct;
      TextView btnCorrect = ViewBindings.findChildViewById(rootView, id);
      if (btnCorrect == null) {
        break missingId;
      }

      id = R.id.btn_incorrect;
      TextView btnIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (btnIncorrect == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_front;
      AppCompatImageView imgFront = ViewBindings.findChildViewById(rootView, id);
      if (imgFront == null) {
        break missingId;
      }

      id = R.id.view_iv_1;
      ConstraintLayout viewIv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIv1 == null) {
        break missingId;
      }

      id = R.id.view_iv_2;
      ConstraintLayout viewIv2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIv2 == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityKycBinding((LinearLayoutCompat) rootView, btnClose, btnCorrect,
          btnIncorrect, imgBack, imgFront, viewIv1, viewIv2);
    }
    // Example: if btn_close and btn_correct are found but btn_incorrect is not, id is
    // R.id.btn_incorrect here, and its name in package:type/entry form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
