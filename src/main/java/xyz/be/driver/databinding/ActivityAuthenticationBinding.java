/*
 * Holds typed references to the views of the activity_authentication layout so callers avoid
 * repeated id lookups. Either inflate method creates the layout and passes its root to bind, which
 * finds fourteen required child views by id in a fixed order and builds the instance from them.
 * bind can also be called directly on a view already inflated from that layout. All fields are
 * final and no other state is kept, so one instance stays tied to one inflated view tree.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * Root of the layout; bind fills it by casting the passed view, so that view must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnDeleteInput;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final AppCompatImageView iconPhone;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final AppCompatEditText inputPhoneNumber;

  @NonNull
  public final ConstraintLayout inputView;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatTextView labelInput;

  @NonNull
  public final AppCompatTextView labelNext;

  @NonNull
  public final AppCompatTextView labelWelcome;

  @NonNull
  public final AppCompatTextView textInstruction;

  @NonNull
  public final AppCompatTextView textTermsAndConditions;

  @NonNull
  public final AppCompatTextView textWelcomeBe;

  @NonNull
  public final LinearLayoutCompat welcomeContainer;

  /**
   * Stores the given references as they are. NonNull is only an annotation and is not checked at
   * run time, so a direct caller passing null gets a null field. bind, by contrast, refuses to
   * build an instance when a view is missing.
   */
  public ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnDeleteInput, @NonNull FrameLayout headerContainer,
      @NonNull AppCompatImageView iconPhone, @NonNull ConstraintLayout inputContainer,
      @NonNull AppCompatEditText inputPhoneNumber, @NonNull ConstraintLayout inputView,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatTextView labelInput,
      @NonNull AppCompatTextView labelNext, @NonNull AppCompatTextView labelWelcome,
      @NonNull AppCompatTextView textInstruction,
      @NonNull AppCompatTextView textTermsAndConditions,
      @NonNull AppCompatTextView textWelcomeBe, @NonNull LinearLayoutCompat welcomeContainer) {
    this.rootView = rootView;
    this.btnDeleteInput = btnDeleteInput;
    this.headerContainer = headerContainer;
    this.iconPhone = iconPhone;
    this.inputContainer = inputContainer;
    this.inputPhoneNumber = inputPhoneNumber;
    this.inputView = inputView;
    this.ivHeader = ivHeader;
    this.labelInput = labelInput;
    this.labelNext = labelNext;
    this.labelWelcome = labelWelcome;
    this.textInstruction = textInstruction;
    this.textTermsAndConditions = textTermsAndConditions;
    this.textWelcomeBe = textWelcomeBe;
    this.welcomeContainer = welcomeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent and
   * must be added to a view hierarchy by the caller.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view; attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view fails here after the root may already sit
    // in the parent.
    return bind(root);
  }

  /**
   * Finds each required view among rootView's descendants; the first one absent ends the search,
   * and the method throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break anywhere in this labeled block skips the constructor call and lands on the throw
    // below, with id still set to the lookup that failed. For example, if label_next is absent,
    // the eight earlier lookups have succeeded and the message names label_next's resource.
    missingId: {
      id = R.id.btn_delete_input;
      LinearLayoutCompat btnDeleteInput = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteInput == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.icon_phone;
      AppCompatImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_phone_number;
      AppCompatEditText inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_view;
      ConstraintLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.label_input;
      AppCompatTextView labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }

      id = R.id.label_next;
      AppCompatTextView labelNext = ViewBindings.findChildViewById(rootView, id);
      if (labelNext == null) {
        break missingId;
      }

      id = R.id.label_welcome;
      AppCompatTextView labelWelcome = ViewBindings.findChildViewById(rootView, id);
      if (labelWelcome == null) {
        break missingId;
      }

      id = R.id.text_instruction;
      AppCompatTextView textInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction == null) {
        break missingId;
      }

      id = R.id.text_terms_and_conditions;
      AppCompatTextView textTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.text_welcome_be;
      AppCompatTextView textWelcomeBe = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeBe == null) {
        break missingId;
      }

      id = R.id.welcome_container;
      LinearLayoutCompat welcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityAuthenticationBinding((LinearLayout) rootView, btnDeleteInput,
          headerContainer, iconPhone, inputContainer, inputPhoneNumber, inputView, ivHeader,
          labelInput, labelNext, labelWelcome, textInstruction, textTermsAndConditions,
          textWelcomeBe, welcomeContainer);
    }
    // getResourceName gives the full package:type/entry name of the id, which is easier to read in
    // the exception message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
