package xyz.be.dispatch_far.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.customerView.TransportContactView;
import xyz.be.common.widget.SwipeButton;
import xyz.be.dispatch_far.R;
import xyz.be.model.CustomerInformation;

/**
 * Binding for the content_far layout, the collapsed face of the far trip's bottom sheet.
 */
public abstract class ContentFarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnArrived;

  @NonNull
  public final SwipeButton btnSwipe;

  @NonNull
  public final AppCompatTextView tvScheduleTime;

  @NonNull
  public final TransportContactView viewContactContent;

  @NonNull
  public final LinearLayoutCompat viewContentFar;

  @Bindable
  public CustomerInformation mCustomerInformation;

  public ContentFarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnArrived, SwipeButton btnSwipe, AppCompatTextView tvScheduleTime,
      TransportContactView viewContactContent, LinearLayoutCompat viewContentFar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArrived = btnArrived;
    this.btnSwipe = btnSwipe;
    this.tvScheduleTime = tvScheduleTime;
    this.viewContactContent = viewContactContent;
    this.viewContentFar = viewContentFar;
  }

  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  @NonNull
  public static ContentFarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ContentFarBinding>inflateInternal(inflater, R.layout.content_far, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ContentFarBinding bind(@NonNull View view) {
    return (ContentFarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_far);
  }
}
