/*
 * Gives typed access to tvTittle and tvNotes of the bottom_sheet_be_di_cho_notes layout and holds
 * two bindable values, a COD amount and a notes string. A concrete subclass provides the setters,
 * while the getters here just return the stored fields. Instances come from inflate or from bind,
 * and the short overloads supply DataBindingUtil's default component before deferring to the forms
 * that name R.layout.bottom_sheet_be_di_cho_notes.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;

public abstract class BottomSheetBeDiChoNotesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvTittle;

  /**
   * A boxed Double, so it can be null. Reading it into a primitive double without a null check
   * throws NullPointerException.
   */
  @Bindable
  public Double mCodAmount;

  /**
   * Null until a value is set; getNotes returns it as stored.
   */
  @Bindable
  public String mNotes;

  /**
   * tvNotes comes before tvTittle. Any caller building this binding must pass the views in that
   * order, or each field will point at the other view.
   */
  public BottomSheetBeDiChoNotesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvNotes, AppCompatTextView tvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotes = tvNotes;
    this.tvTittle = tvTittle;
  }

  /**
   * Left to the concrete subclass; the annotation allows null.
   */
  public abstract void setCodAmount(@Nullable Double codAmount);

  @Nullable
  public Double getCodAmount() {
    return mCodAmount;
  }

  /**
   * Left to the concrete subclass; null is allowed.
   */
  public abstract void setNotes(@Nullable String notes);

  @Nullable
  public String getNotes() {
    return mNotes;
  }

  @NonNull
  public static BottomSheetBeDiChoNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetBeDiChoNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBeDiChoNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so no parent layout params are
    // applied.
    return ViewDataBinding.<BottomSheetBeDiChoNotesBinding>inflateInternal(inflater, R.layout.bottom_sheet_be_di_cho_notes, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetBeDiChoNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetBeDiChoNotesBinding>inflateInternal(inflater, R.layout.bottom_sheet_be_di_cho_notes, root, attachToRoot, component);
  }

  public static BottomSheetBeDiChoNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBeDiChoNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only for a view inflated from this layout, because the base bind returns the
    // binding registered for that layout id.
    return (BottomSheetBeDiChoNotesBinding)bind(component, view, R.layout.bottom_sheet_be_di_cho_notes);
  }
}
