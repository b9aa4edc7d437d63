/*
 * Holds typed references to the views of the activity_incoming_call layout and offers static ways
 * to get a binding for it, either by inflating that layout or by wrapping a view already inflated
 * from it. A subclass hands every view to the constructor, which keeps them in public final
 * fields, so callers reach each button, label and container without looking views up by id. Every
 * inflate and bind path ends in a ViewDataBinding helper with R.layout.activity_incoming_call, and
 * each overload without a component argument fills in DataBindingUtil.getDefaultComponent() before
 * delegating.
 */
package xyz.be.call_in_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;

import xyz.be.call_in_app.R;

/**
 * Abstract, so a subclass decides how the views are found; this class fixes only the field set and
 * the entry points that create a binding.
 */
public abstract class ActivityIncomingCallBinding extends ViewDataBinding {
  /**
   * Compared with the outgoing-call binding, this one adds btnAnswer here and the viewCallBottom
   * container further down.
   */
  @NonNull
  public final AppCompatImageButton btnAnswer;

  @NonNull
  public final AppCompatImageButton btnEnd;

  @NonNull
  public final AppCompatImageView btnMute;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final AppCompatImageView ivDriverAvatar;

  @NonNull
  public final RippleBackground rippleBg;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvMute;

  @NonNull
  public final AppCompatTextView tvSpeaker;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final LinearLayoutCompat viewCallBottom;

  @NonNull
  public final LinearLayoutCompat viewControl;

  @NonNull
  public final LinearLayoutCompat viewDriverEllipseLine;

  @NonNull
  public final LinearLayout viewMuteVolume;

  @NonNull
  public final LinearLayout viewSpeaker;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this order; swapping two of
   * the same type, such as tvFrom and tvMute, still compiles but wires each field to the wrong
   * view.
   */
  public ActivityIncomingCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnAnswer, AppCompatImageButton btnEnd, AppCompatImageView btnMute,
      AppCompatImageView btnSpeaker, AppCompatImageView ivDriverAvatar, RippleBackground rippleBg,
      AppCompatTextView tvFrom, AppCompatTextView tvMute, AppCompatTextView tvSpeaker,
      AppCompatTextView tvStatus, LinearLayoutCompat viewCallBottom, LinearLayoutCompat viewControl,
      LinearLayoutCompat viewDriverEllipseLine, LinearLayout viewMuteVolume,
      LinearLayout viewSpeaker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswer = btnAnswer;
    this.btnEnd = btnEnd;
    this.btnMute = btnMute;
    this.btnSpeaker = btnSpeaker;
    this.ivDriverAvatar = ivDriverAvatar;
    this.rippleBg = rippleBg;
    this.tvFrom = tvFrom;
    this.tvMute = tvMute;
    this.tvSpeaker = tvSpeaker;
    this.tvStatus = tvStatus;
    this.viewCallBottom = viewCallBottom;
    this.viewControl = viewControl;
    this.viewDriverEllipseLine = viewDriverEllipseLine;
    this.viewMuteVolume = viewMuteVolume;
    this.viewSpeaker = viewSpeaker;
  }

  /**
   * Inflates with no parent (root null, attachToRoot false), so the returned root view is attached
   * nowhere and the caller must place it, for example through setContentView.
   */
  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIncomingCallBinding>inflateInternal(inflater, R.layout.activity_incoming_call, null, false, component);
  }

  /**
   * A non-null root supplies layout params for the inflated view, and attachToRoot true also adds
   * that view to root.
   */
  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIncomingCallBinding>inflateInternal(inflater, R.layout.activity_incoming_call, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_incoming_call; the result of the layout-id lookup
   * is cast to this type.
   */
  public static ActivityIncomingCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIncomingCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIncomingCallBinding)bind(component, view, R.layout.activity_incoming_call);
  }
}
