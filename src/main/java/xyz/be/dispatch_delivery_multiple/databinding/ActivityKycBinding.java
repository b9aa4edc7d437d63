/*
 * Gives typed access to the KYC layout's close button, its correct and incorrect buttons and its
 * two image containers, and holds the KYC record shown there. Instances come from inflate, which
 * inflates R.layout.activity_kyc, or from bind on a view that already exists. The short overloads
 * fill in DataBindingUtil's default component and defer to the deprecated component-taking forms.
 * A concrete subclass implements setKyc and the actual view binding.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.KYC;

public abstract class ActivityKycBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final TextView btnCorrect;

  @NonNull
  public final TextView btnIncorrect;

  @NonNull
  public final ConstraintLayout viewIv1;

  @NonNull
  public final ConstraintLayout viewIv2;

  /**
   * A direct write stores the value but does not mark the binding dirty, so the images are not
   * reloaded. Set it through setKyc.
   */
  @Bindable
  public KYC mKyc;

  /**
   * Only stores the views. The subclass selects each one from its bindings array by index, so this
   * parameter order and the subclass's casts must stay aligned.
   */
  public ActivityKycBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnClose, TextView btnCorrect, TextView btnIncorrect,
      ConstraintLayout viewIv1, ConstraintLayout viewIv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnCorrect = btnCorrect;
    this.btnIncorrect = btnIncorrect;
    this.viewIv1 = viewIv1;
    this.viewIv2 = viewIv2;
  }

  /**
   * Null is allowed. The subclass then passes null URLs to both image views.
   */
  public abstract void setKyc(@Nullable KYC kyc);

  @Nullable
  public KYC getKyc() {
    return mKyc;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the tree is inflated detached and without parent
    // layout params.
    return ViewDataBinding.<ActivityKycBinding>inflateInternal(inflater, R.layout.activity_kyc, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater as given.
    return ViewDataBinding.<ActivityKycBinding>inflateInternal(inflater, R.layout.activity_kyc, root, attachToRoot, component);
  }

  public static ActivityKycBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKycBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_kyc; the base bind
    // returns the binding registered for that layout id.
    return (ActivityKycBinding)bind(component, view, R.layout.activity_kyc);
  }
}
