/*
 * Gives typed access to the two text views, tvTittle and tvInfo, of the
 * bottom_sheet_be_di_cho_infomation layout. It declares no bindable variables, so callers set the
 * text on these views directly. Instances come from inflate or from bind on a view that already
 * exists. The short overloads supply DataBindingUtil's default component and defer to the
 * deprecated forms, which name R.layout.bottom_sheet_be_di_cho_infomation.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;

public abstract class BottomSheetBeDiChoInfomationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTittle;

  /**
   * tvInfo comes before tvTittle here. The subclass passes bindings[2] and then bindings[1] to
   * match, and swapping either side would give each field the other view.
   */
  public BottomSheetBeDiChoInfomationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvInfo, AppCompatTextView tvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
    this.tvTittle = tvTittle;
  }

  @NonNull
  public static BottomSheetBeDiChoInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetBeDiChoInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBeDiChoInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the sheet's tree is inflated detached and gets no
    // parent layout params.
    return ViewDataBinding.<BottomSheetBeDiChoInfomationBinding>inflateInternal(inflater, R.layout.bottom_sheet_be_di_cho_infomation, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetBeDiChoInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged.
    return ViewDataBinding.<BottomSheetBeDiChoInfomationBinding>inflateInternal(inflater, R.layout.bottom_sheet_be_di_cho_infomation, root, attachToRoot, component);
  }

  public static BottomSheetBeDiChoInfomationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBeDiChoInfomationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the base bind looks the
    // binding up by that layout id.
    return (BottomSheetBeDiChoInfomationBinding)bind(component, view, R.layout.bottom_sheet_be_di_cho_infomation);
  }
}
