/*
 * Binds the dialog_confirm_by_pass_kyc layout, whose RelativeLayout root contains two buttons, a
 * LinearLayoutCompat container and two text views, to final fields. Both inflate overloads inflate
 * the layout and pass the result to bind. bind resolves the five children by id and either returns
 * a fully populated binding or throws, naming the first id it could not find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogConfirmByPassKycBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOkContinue;

  @NonNull
  public final AppCompatButton btnStopDelivery;

  @NonNull
  public final LinearLayoutCompat layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  public DialogConfirmByPassKycBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOkContinue, @NonNull AppCompatButton btnStopDelivery,
      @NonNull LinearLayoutCompat layoutMain, @NonNull AppCompatTextView tvMessageResponse,
      @NonNull AppCompatTextView tvTitleResponse) {
    this.rootView = rootView;
    this.btnOkContinue = btnOkContinue;
    this.btnStopDelivery = btnStopDelivery;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvTitleResponse = tvTitleResponse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmByPassKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmByPassKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; with attachToParent true the root is added to
    // parent afterwards. Both paths therefore return a binding over the same root object.
    View root = inflater.inflate(R.layout.dialog_confirm_by_pass_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmByPassKycBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path below, skipping
    // the constructor. Reaching the return means all five views were non-null.
    missingId: {
      id = R.id.btn_ok_continue;
      AppCompatButton btnOkContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnOkContinue == null) {
        break missingId;
      }

      id = R.id.btn_stop_delivery;
      AppCompatButton btnStopDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnStopDelivery == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayoutCompat layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tvMessageResponse;
      AppCompatTextView tvMessageResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageResponse == null) {
        break missingId;
      }

      id = R.id.tvTitleResponse;
      AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResponse == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind only accepts a root of that type; the children are
      // passed in the constructor's parameter order.
      return new DialogConfirmByPassKycBinding((RelativeLayout) rootView, btnOkContinue,
          btnStopDelivery, layoutMain, tvMessageResponse, tvTitleResponse);
    }
    // getResourceName expands the int id into its full package:type/entry name, so a missing
    // tvTitleResponse yields a name ending in id/tvTitleResponse. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
