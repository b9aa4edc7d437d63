/*
 * Declares the views of the drop-off point layout as fields, along with the DropOffInformation
 * model they show. A concrete subclass supplies the setter and the binding logic. The static
 * inflate and bind methods create or attach an instance for the delivery_drop_off_point_layout
 * resource, using the default binding component unless one is passed.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.DropOffInformation;

public abstract class DeliveryDropOffPointLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton btnCallReceiver;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat btnDeliverThisOrder;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icCod;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDropOff;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivNote;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAttributes;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDropOffAddress;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvReceiverName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvReceiverPhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtCod;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtNote;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout viewRightSide;

  /**
   * Holds the model most recently given to setDropOffInformation; it is null until a model is set.
   */
  @Bindable
  public DropOffInformation mDropOffInformation;

  /**
   * _localFieldCount is passed to the superclass, which uses it to size its table of observed
   * fields; the view arguments are stored as they arrive.
   */
  public DeliveryDropOffPointLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnCallReceiver,
      LinearLayoutCompat btnDeliverThisOrder, AppCompatImageView icCod,
      AppCompatImageView ivDropOff, AppCompatImageView ivNote, LinearLayoutCompat llContent,
      RecyclerView rvAttributes, AppCompatTextView tvDropOffAddress,
      AppCompatTextView tvReceiverName, AppCompatTextView tvReceiverPhone, AppCompatTextView txtCod,
      AppCompatTextView txtNote, ConstraintLayout viewRightSide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallReceiver = btnCallReceiver;
    this.btnDeliverThisOrder = btnDeliverThisOrder;
    this.icCod = icCod;
    this.ivDropOff = ivDropOff;
    this.ivNote = ivNote;
    this.llContent = llContent;
    this.rvAttributes = rvAttributes;
    this.tvDropOffAddress = tvDropOffAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.txtCod = txtCod;
    this.txtNote = txtNote;
    this.viewRightSide = viewRightSide;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setDropOffInformation(@Nullable DropOffInformation dropOffInformation);

  @Nullable
  public DropOffInformation getDropOffInformation() {
    return mDropOffInformation;
  }

  /**
   * The non-deprecated inflate methods both forward to a deprecated overload with the default
   * component, which calls inflateInternal with this layout resource.
   */
  @NonNull
  public static DeliveryDropOffPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static DeliveryDropOffPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryDropOffPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeliveryDropOffPointLayoutBinding>inflateInternal(inflater, R.layout.delivery_drop_off_point_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DeliveryDropOffPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeliveryDropOffPointLayoutBinding>inflateInternal(inflater, R.layout.delivery_drop_off_point_layout, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static DeliveryDropOffPointLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeliveryDropOffPointLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind call is checked against this layout resource, and the result is cast to
    // this binding type.
    return (DeliveryDropOffPointLayoutBinding)bind(component, view, R.layout.delivery_drop_off_point_layout);
  }
}
