/*
 * Gives typed access to the dialog_good_review layout. Static inflate and bind overloads turn a
 * LayoutInflater or an existing view into an instance that exposes the close image, OK button,
 * main linear layout and two text views as public final fields. The overloads without a component
 * fill in DataBindingUtil's default component, and the deprecated ones pass
 * R.layout.dialog_good_review on to ViewDataBinding. Each field is set once in the constructor,
 * which a subclass calls after it has located each view.
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public abstract class DialogGoodReviewBinding extends ViewDataBinding {
  /**
   * Inflates under a parent; with attachToRoot false, the parent only supplies layout params.
   */
  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from dialog_good_review.
   */
  public static DialogGoodReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoodReviewBinding>inflateInternal(inflater, R.layout.dialog_good_review, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGoodReviewBinding>inflateInternal(inflater, R.layout.dialog_good_review, null, false, component);
  }

  @Deprecated
  public static DialogGoodReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGoodReviewBinding)bind(component, view, R.layout.dialog_good_review);
  }

  /**
   * Callers must pass views in parameter order; since tvMessageResponse and tvTitleResponse share
   * AppCompatTextView, swapping them still compiles but puts the wrong widget in each field.
   */
  public DialogGoodReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatButton btnOk, LinearLayoutCompat layoutMain,
      AppCompatTextView tvMessageResponse, AppCompatTextView tvTitleResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvTitleResponse = tvTitleResponse;
  }

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayoutCompat layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;
}
