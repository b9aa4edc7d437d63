/*
 * Fills the contact layout from a CustomerInformation. The customer text shows the pickup user
 * name, the rider text shows the rider's name, and the SMS button and message-status text are
 * hidden for a perfect ride. setCustomerInformation and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits and, when either low bit is set,
 * reads the object chain null-safely and pushes the results to the views. Nothing inside
 * CustomerInformation is observed, so changes to it appear only after it is set again or the
 * binding is invalidated.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.R;
import xyz.be.model.CustomerInformation;
import xyz.be.model.PickUpInformation;
import xyz.be.model.Rider;

public class LayoutContactOtherBindingImpl extends LayoutContactOtherBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Id-only views get slots 5 to 8. Slots 0 to 4 hold the root and the views that carry binding
    // expressions.
    sViewsWithIds.put(R.id.view_content_customer, 5);
    sViewsWithIds.put(R.id.btn_call_free, 6);
    sViewsWithIds.put(R.id.btn_call, 7);
    sViewsWithIds.put(R.id.btn_call_rider, 8);
  }

  public LayoutContactOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 9 slots cover indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private LayoutContactOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow slot numbers, not parameter order. For example, btnCall is slot 7 and
    // tvCustomerName is slot 1.
    super(bindingComponent, root, 0
        , (AppCompatImageButton) bindings[7]
        , (AppCompatImageButton) bindings[6]
        , (AppCompatImageButton) bindings[8]
        , (AppCompatImageButton) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (LinearLayoutCompat) bindings[0]
        , (ConstraintLayout) bindings[5]
        );
    this.btnSms.setTag(null);
    this.tvCountMessageStatus.setTag(null);
    this.tvCustomerName.setTag(null);
    this.tvRiderName.setTag(null);
    this.view.setTag(null);
    setRootTag(root);
    // Sets flag 1, so the first pass runs even when customerInformation stays null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id makes this return false.
    if (BR.customerInformation == variableId) {
      setCustomerInformation((CustomerInformation) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCustomerInformation(@Nullable CustomerInformation CustomerInformation) {
    this.mCustomerInformation = CustomerInformation;
    synchronized(this) {
      // The flag is set under the lock before the rebind request, so the pass that follows sees
      // it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.customerInformation);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field change is ever tracked.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing under one lock lets setter calls made during a pass queue another
      // pass.
      mDirtyFlags = 0;
    }
    Rider customerInformationRider = null;
    int tvCustomerNameVISIBLETVCOUNTMESSAGESTATUSGONE = 0;
    boolean customerInformationPerfectRide = false;
    PickUpInformation customerInformationPickUpInformation = null;
    Boolean customerInformationPerfectRideJavaLangObjectNull = null;
    CustomerInformation customerInformation = mCustomerInformation;
    String customerInformationRiderName = null;
    String customerInformationPickUpInformationUserName = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // Each step of the chain is read only if the step before it is non-null. A null
        // customerInformation, rider or pickup information leaves the matching text null.
        if (customerInformation != null) {
            // read customerInformation.rider
            customerInformationRider = customerInformation.getRider();
            // read customerInformation.pickUpInformation
            customerInformationPickUpInformation = customerInformation.getPickUpInformation();
            // read customerInformation.isPerfectRide()
            customerInformationPerfectRideJavaLangObjectNull = customerInformation.isPerfectRide();
        }

        if (customerInformationRider != null) {
            // read customerInformation.rider.name
            customerInformationRiderName = customerInformationRider.getName();
        }

        if(customerInformationPickUpInformation != null) {
            // read customerInformation.pickUpInformation.userName
            customerInformationPickUpInformationUserName = customerInformationPickUpInformation.getUserName();
        }

        // read safeUnbox(customerInformation.isPerfectRide())
        customerInformationPerfectRide = ViewDataBinding.safeUnbox(customerInformationPerfectRideJavaLangObjectNull);
    if((dirtyFlags & 0x3L) != 0) {
        // safeUnbox turns a null isPerfectRide into false, so an unknown value leaves the views
        // shown.
        if(customerInformationPerfectRide) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
    }

        // read safeUnbox(customerInformation.isPerfectRide()) ? View.GONE : View.VISIBLE
        tvCustomerNameVISIBLETVCOUNTMESSAGESTATUSGONE = ((customerInformationPerfectRide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }

    // Example: isPerfectRide() returning TRUE gives View.GONE for btnSms and tvCountMessageStatus,
    // while FALSE or null gives View.VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnSms.setVisibility(tvCustomerNameVISIBLETVCOUNTMESSAGESTATUSGONE);
      this.tvCountMessageStatus.setVisibility(tvCustomerNameVISIBLETVCOUNTMESSAGESTATUSGONE);
      // The customer name text comes from the pickup information's userName, not from a field of
      // CustomerInformation itself.
      TextViewBindingAdapter.setText(this.tvCustomerName, customerInformationPickUpInformationUserName);
      TextViewBindingAdapter.setText(this.tvRiderName, customerInformationRiderName);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): customerInformation
      flag 1 (0x2L): null
      flag 2 (0x4L): customerInformation.perfectRide ? View.GONE : View.VISIBLE
      flag 3 (0x8L): customerInformation.perfectRide ? View.GONE : View.VISIBLE
    flag mapping end*/
}
