/*
 * Binds the dialog_power layout, whose root is a MaterialCardView, to typed fields for two divider
 * views, a destination RecyclerView, three switches, a text view and a LinearLayoutCompat. inflate
 * creates the view tree without attaching it through the inflater, optionally adds it to a parent,
 * and passes it to bind. bind first takes the root as backgroundPower, then searches for eight
 * children in a fixed order. If all are found it calls the constructor, which only stores
 * references; the first null lookup ends in a NullPointerException that names that id.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import xyz.be.driver.R;

public final class DialogPowerBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Not a separate card: bind stores the root here as well as in rootView.
   */
  @NonNull
  public final MaterialCardView backgroundPower;

  /**
   * Typed as plain View, so these ids may be given to any view class in the layout without a cast
   * failing.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * Only the RecyclerView instance is bound here; its adapter and layout manager are not set
   * anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvDestination;

  @NonNull
  public final SwitchCompat switchAutoAcceptRide;

  @NonNull
  public final SwitchCompat switchFavorDestination;

  @NonNull
  public final SwitchCompat switchOnOffLine;

  @NonNull
  public final AppCompatTextView tvRemainingHomeDispatch;

  @NonNull
  public final LinearLayoutCompat viewFavorDestination;

  public DialogPowerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView backgroundPower, @NonNull View line, @NonNull View line1,
      @NonNull RecyclerView rvDestination, @NonNull SwitchCompat switchAutoAcceptRide,
      @NonNull SwitchCompat switchFavorDestination, @NonNull SwitchCompat switchOnOffLine,
      @NonNull AppCompatTextView tvRemainingHomeDispatch,
      @NonNull LinearLayoutCompat viewFavorDestination) {
    this.rootView = rootView;
    this.backgroundPower = backgroundPower;
    this.line = line;
    this.line1 = line1;
    this.rvDestination = rvDestination;
    this.switchAutoAcceptRide = switchAutoAcceptRide;
    this.switchFavorDestination = switchFavorDestination;
    this.switchOnOffLine = switchOnOffLine;
    this.tvRemainingHomeDispatch = tvRemainingHomeDispatch;
    this.viewFavorDestination = viewFavorDestination;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout parameters and nothing to
    // attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root's own layout attributes have no container to resolve against;
    // callers needing them should pass the future parent with attachToParent false.
    View root = inflater.inflate(R.layout.dialog_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPowerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each break leaves id set to the lookup that just failed, which the code after the block
    // turns into the error message.
    missingId: {
      // Done before any lookup and outside the null checks, because it is the root itself; the
      // cast throws ClassCastException at once if the root is not a MaterialCardView.
      MaterialCardView backgroundPower = (MaterialCardView) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rvDestination;
      RecyclerView rvDestination = ViewBindings.findChildViewById(rootView, id);
      if (rvDestination == null) {
        break missingId;
      }

      // The three switches are checked in this order, so if switchAutoAcceptRide and
      // switchOnOffLine are both absent, only switchAutoAcceptRide is reported.
      id = R.id.switchAutoAcceptRide;
      SwitchCompat switchAutoAcceptRide = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoAcceptRide == null) {
        break missingId;
      }

      id = R.id.switchFavorDestination;
      SwitchCompat switchFavorDestination = ViewBindings.findChildViewById(rootView, id);
      if (switchFavorDestination == null) {
        break missingId;
      }

      id = R.id.switchOnOffLine;
      SwitchCompat switchOnOffLine = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOffLine == null) {
        break missingId;
      }

      id = R.id.tvRemainingHomeDispatch;
      AppCompatTextView tvRemainingHomeDispatch = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingHomeDispatch == null) {
        break missingId;
      }

      id = R.id.viewFavorDestination;
      LinearLayoutCompat viewFavorDestination = ViewBindings.findChildViewById(rootView, id);
      if (viewFavorDestination == null) {
        break missingId;
      }

      // rootView is cast again here and passed as both the first and second argument, so rootView
      // and backgroundPower end up as one object.
      return new DialogPowerBinding((MaterialCardView) rootView, backgroundPower, line, line1,
          rvDestination, switchAutoAcceptRide, switchFavorDestination, switchOnOffLine,
          tvRemainingHomeDispatch, viewFavorDestination);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a resource of this
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
