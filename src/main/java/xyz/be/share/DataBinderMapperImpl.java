/*
 * Resolves the share module's eight layouts into their binding classes for the data binding
 * runtime. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small case number for the switch
 * in getDataBinder. InnerLayoutIdLookup turns a root view's tag text back into the R.layout id for
 * getLayoutId. Before building a binding, getDataBinder checks the view's tag against the text its
 * layout expects. InnerBrLookup names the five binding variables whose ids BR declares.
 */
package xyz.be.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.share.databinding.ActivityWebViewBindingImpl;
import xyz.be.share.databinding.DialogDestinationInformBindingImpl;
import xyz.be.share.databinding.DialogEmptyDestinationBindingImpl;
import xyz.be.share.databinding.DialogPowerBindingImpl;
import xyz.be.share.databinding.DialogSwitchPaymentMethodBindingImpl;
import xyz.be.share.databinding.DialogTipInfoBindingImpl;
import xyz.be.share.databinding.FragmentQrCodeBindingImpl;
import xyz.be.share.databinding.ItemDestinationPowerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this module does not handle.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 1;

  private static final int LAYOUT_DIALOGDESTINATIONINFORM = 2;

  private static final int LAYOUT_DIALOGEMPTYDESTINATION = 3;

  private static final int LAYOUT_DIALOGPOWER = 4;

  private static final int LAYOUT_DIALOGSWITCHPAYMENTMETHOD = 5;

  private static final int LAYOUT_DIALOGTIPINFO = 6;

  private static final int LAYOUT_FRAGMENTQRCODE = 7;

  private static final int LAYOUT_ITEMDESTINATIONPOWER = 8;

  /**
   * Capacity 8, one slot per layout; the static block fills it before any lookup runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.share.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.share.R.layout.dialog_destination_inform, LAYOUT_DIALOGDESTINATIONINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.share.R.layout.dialog_empty_destination, LAYOUT_DIALOGEMPTYDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.share.R.layout.dialog_power, LAYOUT_DIALOGPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.share.R.layout.dialog_switch_payment_method, LAYOUT_DIALOGSWITCHPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.share.R.layout.dialog_tip_info, LAYOUT_DIALOGTIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.share.R.layout.fragment_qr_code, LAYOUT_FRAGMENTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.share.R.layout.item_destination_power, LAYOUT_ITEMDESTINATIONPOWER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an R.layout id this module does not list, the lookup gives 0 and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout and its variant. A view without a tag cannot be
      // checked, so the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's _0 tag. For example, a view tagged
      // "layout/dialog_tip_info_0" passed with R.layout.dialog_power throws
      // IllegalArgumentException, and the message names the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDESTINATIONINFORM: {
          if ("layout/dialog_destination_inform_0".equals(tag)) {
            return new DialogDestinationInformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_destination_inform is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMPTYDESTINATION: {
          if ("layout/dialog_empty_destination_0".equals(tag)) {
            return new DialogEmptyDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_empty_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOWER: {
          if ("layout/dialog_power_0".equals(tag)) {
            return new DialogPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_power is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHPAYMENTMETHOD: {
          if ("layout/dialog_switch_payment_method_0".equals(tag)) {
            return new DialogSwitchPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPINFO: {
          if ("layout/dialog_tip_info_0".equals(tag)) {
            return new DialogTipInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODE: {
          if ("layout/fragment_qr_code_0".equals(tag)) {
            return new FragmentQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESTINATIONPOWER: {
          if ("layout/item_destination_power_0".equals(tag)) {
            return new ItemDestinationPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_destination_power is invalid. Received: " + tag);
        }
      }
    }
    // null signals that this mapper does not handle the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view form returns null for every layout id, including the eight handled above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // A known tag such as "layout/dialog_power_0" gives R.layout.dialog_power; an unknown tag
    // finds no entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, 7, 14, 16 and 21 give their names; any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Added so the runtime also consults the androidx base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 5 for the five names, whose ids must stay equal to the constants in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7, "des");
      sKeys.put(14, "mViewModel");
      sKeys.put(16, "paymentMethod");
      sKeys.put(21, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the tag texts that getDataBinder checks, and each value is the R.layout id that
     * INTERNAL_LAYOUT_ID_LOOKUP turns into a case number. The three tables must therefore list the
     * same eight layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_web_view_0", xyz.be.share.R.layout.activity_web_view);
      sKeys.put("layout/dialog_destination_inform_0", xyz.be.share.R.layout.dialog_destination_inform);
      sKeys.put("layout/dialog_empty_destination_0", xyz.be.share.R.layout.dialog_empty_destination);
      sKeys.put("layout/dialog_power_0", xyz.be.share.R.layout.dialog_power);
      sKeys.put("layout/dialog_switch_payment_method_0", xyz.be.share.R.layout.dialog_switch_payment_method);
      sKeys.put("layout/dialog_tip_info_0", xyz.be.share.R.layout.dialog_tip_info);
      sKeys.put("layout/fragment_qr_code_0", xyz.be.share.R.layout.fragment_qr_code);
      sKeys.put("layout/item_destination_power_0", xyz.be.share.R.layout.item_destination_power);
    }
  }
}
