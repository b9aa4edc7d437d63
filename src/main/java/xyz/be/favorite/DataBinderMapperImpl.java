/*
 * Connects this module's four data-bound layouts with their binding classes and back.
 * getDataBinder turns a layout resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the binding.
 * getLayoutId goes the other way, from a tag string to a layout id, through InnerLayoutIdLookup.
 * convertBrIdToString names bindable ids using InnerBrLookup, which must match the BR constants,
 * and collectDependencies adds the base adapters mapper.
 */
package xyz.be.favorite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.favorite.databinding.DestinationSearchFragmentBindingImpl;
import xyz.be.favorite.databinding.EmptyFavoriteFragmentBindingImpl;
import xyz.be.favorite.databinding.FavoriteDestinationListFragmentBindingImpl;
import xyz.be.favorite.databinding.ItemDestinationBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout that isn't this module's.
   */
  private static final int LAYOUT_DESTINATIONSEARCHFRAGMENT = 1;

  private static final int LAYOUT_EMPTYFAVORITEFRAGMENT = 2;

  private static final int LAYOUT_FAVORITEDESTINATIONLISTFRAGMENT = 3;

  private static final int LAYOUT_ITEMDESTINATION = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.favorite.R.layout.destination_search_fragment, LAYOUT_DESTINATIONSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.favorite.R.layout.empty_favorite_fragment, LAYOUT_EMPTYFAVORITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.favorite.R.layout.favorite_destination_list_fragment, LAYOUT_FAVORITEDESTINATIONLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.favorite.R.layout.item_destination, LAYOUT_ITEMDESTINATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id from another module isn't in the table, get yields 0, the check fails and
    // null comes back.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag can't be matched, so this fails hard rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DESTINATIONSEARCHFRAGMENT: {
          // The tag must be exactly the layout name plus the _0 suffix; any other tag for a known
          // layout throws instead of falling back.
          if ("layout/destination_search_fragment_0".equals(tag)) {
            return new DestinationSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for destination_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFAVORITEFRAGMENT: {
          if ("layout/empty_favorite_fragment_0".equals(tag)) {
            return new EmptyFavoriteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_favorite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEDESTINATIONLISTFRAGMENT: {
          if ("layout/favorite_destination_list_fragment_0".equals(tag)) {
            return new FavoriteDestinationListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_destination_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESTINATION: {
          if ("layout/item_destination_0".equals(tag)) {
            return new ItemDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_destination is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * No layout here is mapped for several root views, so every such call returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Tag to layout id, e.g. "layout/item_destination_0" gives R.layout.item_destination; null or
   * unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for ids outside the table, for example 7.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys must stay equal to the BR constants: 0, 5 and 21.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(5, "data");
      sKeys.put(21, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/destination_search_fragment_0", xyz.be.favorite.R.layout.destination_search_fragment);
      sKeys.put("layout/empty_favorite_fragment_0", xyz.be.favorite.R.layout.empty_favorite_fragment);
      sKeys.put("layout/favorite_destination_list_fragment_0", xyz.be.favorite.R.layout.favorite_destination_list_fragment);
      sKeys.put("layout/item_destination_0", xyz.be.favorite.R.layout.item_destination);
    }
  }
}
