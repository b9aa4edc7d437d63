/*
 * Abstract binding for the item_delivery_4h_point layout. It exposes the layout's views as final
 * fields and holds one bindable Delivery4hInformation. The constructor receives views already
 * found in the inflated layout and only stores them; it writes no value to any view, which is left
 * to implementations of setDelivery4hInformation. Instances come from the static inflate and bind
 * methods, and the deprecated overloads differ only in letting the caller pick the binding
 * component.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.Delivery4hInformation;

public abstract class ItemDelivery4hPointBinding extends ViewDataBinding {
  /**
   * Receiver and sender each have their own call button.
   */
  @NonNull
  public final AppCompatImageButton btnCallReceiver;

  @NonNull
  public final AppCompatImageButton btnCallSender;

  @NonNull
  public final LinearLayoutCompat btnDeliveryThisOrder;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final AppCompatImageView ivReceiver;

  @NonNull
  public final AppCompatImageView ivSender;

  /**
   * The header, receiver and sender sections each have their own ConstraintLayout field, so code
   * can act on a whole section at once.
   */
  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final ConstraintLayout llReceiver;

  @NonNull
  public final ConstraintLayout llSender;

  @NonNull
  public final CardView orderStatus;

  @NonNull
  public final AppCompatTextView tvCod;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvReceiverAddress;

  @NonNull
  public final AppCompatTextView tvReceiverName;

  @NonNull
  public final AppCompatTextView tvSenderAddress;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewSpacing;

  /**
   * Returned unchanged by getDelivery4hInformation; it is null until a model is stored.
   */
  @Bindable
  public Delivery4hInformation mDelivery4hInformation;

  /**
   * The argument order is fixed. Several neighbouring parameters share a type (the two call
   * buttons, the two images, the run of text views), so passing them in a different order would
   * still compile but would put views in the wrong fields.
   */
  public ItemDelivery4hPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnCallReceiver, AppCompatImageButton btnCallSender,
      LinearLayoutCompat btnDeliveryThisOrder, CardView itemView, AppCompatImageView ivReceiver,
      AppCompatImageView ivSender, ConstraintLayout llHeader, ConstraintLayout llReceiver,
      ConstraintLayout llSender, CardView orderStatus, AppCompatTextView tvCod,
      AppCompatTextView tvEnd, AppCompatTextView tvOrderNumber,
      AppCompatTextView tvReceiverAddress, AppCompatTextView tvReceiverName,
      AppCompatTextView tvSenderAddress, AppCompatTextView tvSenderName, View viewHeader,
      View viewSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallReceiver = btnCallReceiver;
    this.btnCallSender = btnCallSender;
    this.btnDeliveryThisOrder = btnDeliveryThisOrder;
    this.itemView = itemView;
    this.ivReceiver = ivReceiver;
    this.ivSender = ivSender;
    this.llHeader = llHeader;
    this.llReceiver = llReceiver;
    this.llSender = llSender;
    this.orderStatus = orderStatus;
    this.tvCod = tvCod;
    this.tvEnd = tvEnd;
    this.tvOrderNumber = tvOrderNumber;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderName = tvSenderName;
    this.viewHeader = viewHeader;
    this.viewSpacing = viewSpacing;
  }

  /**
   * Takes null, as the annotation allows.
   */
  public abstract void setDelivery4hInformation(@Nullable Delivery4hInformation delivery4hInformation);

  /**
   * Returns the model currently held, or null if none was set.
   */
  @Nullable
  public Delivery4hInformation getDelivery4hInformation() {
    return mDelivery4hInformation;
  }

  @NonNull
  public static ItemDelivery4hPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDelivery4hPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, or in the parentless form below, with the
    // item_delivery_4h_point layout and the given component.
    return ViewDataBinding.<ItemDelivery4hPointBinding>inflateInternal(inflater, R.layout.item_delivery_4h_point, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDelivery4hPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDelivery4hPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDelivery4hPointBinding>inflateInternal(inflater, R.layout.item_delivery_4h_point, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_delivery_4h_point instead of inflating a new one,
   * using the default binding component.
   */
  public static ItemDelivery4hPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDelivery4hPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from item_delivery_4h_point.
    return (ItemDelivery4hPointBinding)bind(component, view, R.layout.item_delivery_4h_point);
  }
}
