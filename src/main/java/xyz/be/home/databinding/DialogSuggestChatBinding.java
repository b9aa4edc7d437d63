/*
 * Gives typed access to the dialog_suggest_chat layout, exposing cancel and OK buttons, the main
 * ConstraintLayout and three text views as public final fields. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and forward to deprecated
 * overloads that hand R.layout.dialog_suggest_chat to ViewDataBinding. The constructor stores
 * views that a subclass has already found, so the binding does no lookups of its own.
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public abstract class DialogSuggestChatBinding extends ViewDataBinding {
  /**
   * Inflates under a parent; with attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static DialogSuggestChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the view detached.
   */
  @NonNull
  public static DialogSuggestChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from dialog_suggest_chat.
   */
  public static DialogSuggestChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSuggestChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSuggestChatBinding>inflateInternal(inflater, R.layout.dialog_suggest_chat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSuggestChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSuggestChatBinding>inflateInternal(inflater, R.layout.dialog_suggest_chat, null, false, component);
  }

  /**
   * Casts the ViewDataBinding returned for this layout id to this type.
   */
  @Deprecated
  public static DialogSuggestChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSuggestChatBinding)bind(component, view, R.layout.dialog_suggest_chat);
  }

  /**
   * btnCancel and btnOk share AppCompatButton, and the three text views share AppCompatTextView,
   * so argument order alone decides which widget each field receives.
   */
  public DialogSuggestChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnOk, ConstraintLayout layoutMain,
      AppCompatTextView tvMessageResponse, AppCompatTextView tvSub,
      AppCompatTextView tvTitleResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvSub = tvSub;
    this.tvTitleResponse = tvTitleResponse;
  }

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvSub;

  @NonNull
  public final AppCompatTextView tvTitleResponse;
}
