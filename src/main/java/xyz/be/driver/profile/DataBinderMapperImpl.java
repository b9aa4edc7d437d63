/*
 * Maps this module's eleven data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a dense local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that
 * the root view's tag names the same layout, and constructs the matching BindingImpl. A wrong or
 * missing tag throws, and an unknown layout id gives null. getLayoutId goes the other way, from
 * tag to resource id. convertBrIdToString names variable ids from a table that mirrors BR.
 * collectDependencies adds the base adapters' mapper.
 */
package xyz.be.driver.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.driver.profile.databinding.ContractFragmentBindingImpl;
import xyz.be.driver.profile.databinding.DialogDelivery4hIntroBindingImpl;
import xyz.be.driver.profile.databinding.DialogDeliveryIntroBindingImpl;
import xyz.be.driver.profile.databinding.DialogWaitingTimeBindingImpl;
import xyz.be.driver.profile.databinding.FragmentContractDetailBindingImpl;
import xyz.be.driver.profile.databinding.ItemContractBindingImpl;
import xyz.be.driver.profile.databinding.ItemHeaderContractBindingImpl;
import xyz.be.driver.profile.databinding.ItemVehicleSetBindingImpl;
import xyz.be.driver.profile.databinding.ItemVehicleTypeBindingImpl;
import xyz.be.driver.profile.databinding.ItemWaitingTimeBindingImpl;
import xyz.be.driver.profile.databinding.ProfileDetailFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 11, so that 0, which SparseIntArray.get returns for an absent
   * key, can mean a layout this mapper does not own.
   */
  private static final int LAYOUT_CONTRACTFRAGMENT = 1;

  private static final int LAYOUT_DIALOGDELIVERY4HINTRO = 2;

  private static final int LAYOUT_DIALOGDELIVERYINTRO = 3;

  private static final int LAYOUT_DIALOGWAITINGTIME = 4;

  private static final int LAYOUT_FRAGMENTCONTRACTDETAIL = 5;

  private static final int LAYOUT_ITEMCONTRACT = 6;

  private static final int LAYOUT_ITEMHEADERCONTRACT = 7;

  private static final int LAYOUT_ITEMVEHICLESET = 8;

  private static final int LAYOUT_ITEMVEHICLETYPE = 9;

  private static final int LAYOUT_ITEMWAITINGTIME = 10;

  private static final int LAYOUT_PROFILEDETAILFRAGMENT = 11;

  /**
   * Sized for the eleven entries filled in by the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Keys are resource ids, which are neither small nor ordered, so they are mapped to the local
    // constants that the switch in getDataBinder can use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.contract_fragment, LAYOUT_CONTRACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.dialog_delivery_4h_intro, LAYOUT_DIALOGDELIVERY4HINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.dialog_delivery_intro, LAYOUT_DIALOGDELIVERYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.dialog_waiting_time, LAYOUT_DIALOGWAITINGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.fragment_contract_detail, LAYOUT_FRAGMENTCONTRACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.item_contract, LAYOUT_ITEMCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.item_header_contract, LAYOUT_ITEMHEADERCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.item_vehicle_set, LAYOUT_ITEMVEHICLESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.item_vehicle_type, LAYOUT_ITEMVEHICLETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.item_waiting_time, LAYOUT_ITEMWAITINGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.driver.profile.R.layout.profile_detail_fragment, LAYOUT_PROFILEDETAILFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is absent, reads as 0, skips the switch, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A matched layout whose root has no tag cannot be checked, so the method throws rather than
      // guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTRACTFRAGMENT: {
          // The tag must equal this string exactly; the same strings are the keys of
          // InnerLayoutIdLookup.
          if ("layout/contract_fragment_0".equals(tag)) {
            return new ContractFragmentBindingImpl(component, view);
          }
          // A root that carries another layout's tag fails here; for example, one tagged
          // layout/item_header_contract_0 but passed with the contract_fragment id.
          throw new IllegalArgumentException("The tag for contract_fragment is invalid. Received: " + tag);
        }
        // Each remaining case repeats the same check: it constructs the binding on an exact tag
        // match and otherwise throws with the received tag.
        case  LAYOUT_DIALOGDELIVERY4HINTRO: {
          if ("layout/dialog_delivery_4h_intro_0".equals(tag)) {
            return new DialogDelivery4hIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_4h_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERYINTRO: {
          if ("layout/dialog_delivery_intro_0".equals(tag)) {
            return new DialogDeliveryIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWAITINGTIME: {
          if ("layout/dialog_waiting_time_0".equals(tag)) {
            return new DialogWaitingTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_waiting_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTRACTDETAIL: {
          if ("layout/fragment_contract_detail_0".equals(tag)) {
            return new FragmentContractDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRACT: {
          if ("layout/item_contract_0".equals(tag)) {
            return new ItemContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERCONTRACT: {
          if ("layout/item_header_contract_0".equals(tag)) {
            return new ItemHeaderContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLESET: {
          if ("layout/item_vehicle_set_0".equals(tag)) {
            return new ItemVehicleSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLETYPE: {
          if ("layout/item_vehicle_type_0".equals(tag)) {
            return new ItemVehicleTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWAITINGTIME: {
          if ("layout/item_waiting_time_0".equals(tag)) {
            return new ItemWaitingTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_waiting_time is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEDETAILFRAGMENT: {
          if ("layout/profile_detail_fragment_0".equals(tag)) {
            return new ProfileDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_detail_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup, since every case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, because none of these layouts is bound from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, and so does an unknown tag below.
    if (tag == null) {
      return 0;
    }
    // A missing key yields null, which is mapped to 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table; for example, 12 gives item
    // and 13 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a single mapper, a new instance of the base adapters' own DataBinderMapperImpl, on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Must hold the same id-name pairs as BR: 0, 12, 20 and 21.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(12, "item");
      sKeys.put(20, "vehicleName");
      sKeys.put(21, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings that getDataBinder compares against, and values are layout resource
     * ids, the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP's keys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/contract_fragment_0", xyz.be.driver.profile.R.layout.contract_fragment);
      sKeys.put("layout/dialog_delivery_4h_intro_0", xyz.be.driver.profile.R.layout.dialog_delivery_4h_intro);
      sKeys.put("layout/dialog_delivery_intro_0", xyz.be.driver.profile.R.layout.dialog_delivery_intro);
      sKeys.put("layout/dialog_waiting_time_0", xyz.be.driver.profile.R.layout.dialog_waiting_time);
      sKeys.put("layout/fragment_contract_detail_0", xyz.be.driver.profile.R.layout.fragment_contract_detail);
      sKeys.put("layout/item_contract_0", xyz.be.driver.profile.R.layout.item_contract);
      sKeys.put("layout/item_header_contract_0", xyz.be.driver.profile.R.layout.item_header_contract);
      sKeys.put("layout/item_vehicle_set_0", xyz.be.driver.profile.R.layout.item_vehicle_set);
      sKeys.put("layout/item_vehicle_type_0", xyz.be.driver.profile.R.layout.item_vehicle_type);
      sKeys.put("layout/item_waiting_time_0", xyz.be.driver.profile.R.layout.item_waiting_time);
      sKeys.put("layout/profile_detail_fragment_0", xyz.be.driver.profile.R.layout.profile_detail_fragment);
    }
  }
}
