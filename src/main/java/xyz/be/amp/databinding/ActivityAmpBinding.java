/*
 * Declares typed handles for the widgets of the activity_amp layout, along with the factory
 * methods that create them. Each public final field holds one widget from the inflated tree and is
 * set once in the constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_amp, and every bind overload ends in ViewDataBinding.bind, so callers get a
 * concrete subclass with all fields filled. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package xyz.be.amp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.amp.R;

public abstract class ActivityAmpBinding extends ViewDataBinding {
  /**
   * The amp handle is typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View amp;

  @NonNull
  public final ConstraintLayout ampError;

  @NonNull
  public final LinearLayoutCompat ampStep1;

  @NonNull
  public final LinearLayoutCompat ampStep2;

  @NonNull
  public final LinearLayoutCompat ampStep3;

  @NonNull
  public final ConstraintLayout ampStep4;

  @NonNull
  public final LinearLayoutCompat ampStep5;

  @NonNull
  public final AppCompatTextView btnCallHelp;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatButton btnConnectAmpNow;

  @NonNull
  public final AppCompatButton btnConnectDone;

  @NonNull
  public final AppCompatButton btnRetry;

  /**
   * Although named like a button, this handle is typed as a ConstraintLayout, so cast and style it
   * as a layout container.
   */
  @NonNull
  public final ConstraintLayout btnUpgradeFirmware;

  @NonNull
  public final AppCompatTextView btnUserManual;

  @NonNull
  public final AppCompatTextView btnUserManualOk;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivNeedUpgrade;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvUpgradeFirmware;

  @NonNull
  public final AppCompatTextView tvVersionName;

  @NonNull
  public final AppCompatTextView tvWarningContent;

  @NonNull
  public final AppCompatTextView tvWarningTittle;

  /**
   * The constructor takes the three ViewDataBinding arguments first, then one view per field in
   * declaration order. Subclasses must pass views in exactly this order, because many neighbours
   * share a type such as AppCompatTextView, and a swap would still compile but bind the wrong
   * widget.
   */
  public ActivityAmpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View amp, ConstraintLayout ampError, LinearLayoutCompat ampStep1,
      LinearLayoutCompat ampStep2, LinearLayoutCompat ampStep3, ConstraintLayout ampStep4,
      LinearLayoutCompat ampStep5, AppCompatTextView btnCallHelp, AppCompatTextView btnClose,
      AppCompatButton btnConnectAmpNow, AppCompatButton btnConnectDone, AppCompatButton btnRetry,
      ConstraintLayout btnUpgradeFirmware, AppCompatTextView btnUserManual,
      AppCompatTextView btnUserManualOk, ImageView ivDone, ImageView ivNeedUpgrade,
      AppCompatImageView ivWarning, ProgressBar progressBar, AppCompatTextView tvUpgradeFirmware,
      AppCompatTextView tvVersionName, AppCompatTextView tvWarningContent,
      AppCompatTextView tvWarningTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amp = amp;
    this.ampError = ampError;
    this.ampStep1 = ampStep1;
    this.ampStep2 = ampStep2;
    this.ampStep3 = ampStep3;
    this.ampStep4 = ampStep4;
    this.ampStep5 = ampStep5;
    this.btnCallHelp = btnCallHelp;
    this.btnClose = btnClose;
    this.btnConnectAmpNow = btnConnectAmpNow;
    this.btnConnectDone = btnConnectDone;
    this.btnRetry = btnRetry;
    this.btnUpgradeFirmware = btnUpgradeFirmware;
    this.btnUserManual = btnUserManual;
    this.btnUserManualOk = btnUserManualOk;
    this.ivDone = ivDone;
    this.ivNeedUpgrade = ivNeedUpgrade;
    this.ivWarning = ivWarning;
    this.progressBar = progressBar;
    this.tvUpgradeFirmware = tvUpgradeFirmware;
    this.tvVersionName = tvVersionName;
    this.tvWarningContent = tvWarningContent;
    this.tvWarningTittle = tvWarningTittle;
  }

  /**
   * This overload inflates with no parent, so the root is created unattached and without layout
   * params from a container; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityAmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root at once; with a null root there is
   * no parent, so the flag has nothing to attach to.
   */
  @NonNull
  public static ActivityAmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed to R.layout.activity_amp here, so this binding can only describe that
   * one layout.
   */
  @Deprecated
  @NonNull
  public static ActivityAmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAmpBinding>inflateInternal(inflater, R.layout.activity_amp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAmpBinding>inflateInternal(inflater, R.layout.activity_amp, null, false, component);
  }

  /**
   * Binds to a view tree that already exists, which has to come from the activity_amp layout for
   * the result to hold the right widgets.
   */
  public static ActivityAmpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmpBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through unchanged, and the base bind result is cast to this type.
    return (ActivityAmpBinding)bind(component, view, R.layout.activity_amp);
  }
}
