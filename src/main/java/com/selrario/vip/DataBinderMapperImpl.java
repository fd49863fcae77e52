/*
 * Resolves layout resource ids and root-view tags into the generated bindings of five layouts in
 * this package. getDataBinder turns the resource id into a local number from 1 to 5 through
 * layoutToId. It then checks that the root view's tag names the same layout with suffix _0 and
 * builds the matching BindingImpl; unknown ids yield null. getLayoutId runs the other way, from
 * tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString names BR ids 0
 * and 1. Both lookup tables are filled in static initializers and only read afterwards.
 */
package com.selrario.vip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.vip.databinding.FragmentCoinChargeBindingImpl;
import com.selrario.vip.databinding.FragmentVipBindingImpl;
import com.selrario.vip.databinding.FragmentVipChargeBindingImpl;
import com.selrario.vip.databinding.ItemPriceCoinBindingImpl;
import com.selrario.vip.databinding.ItemPriceVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because layoutToId.get answers 0 for a resource id it does not hold,
   * and the callers read 0 as unknown.
   */
  private static final int LAYOUT_FRAGMENTCOINCHARGE = 1;

  private static final int LAYOUT_FRAGMENTVIP = 2;

  private static final int LAYOUT_FRAGMENTVIPCHARGE = 3;

  private static final int LAYOUT_ITEMPRICECOIN = 4;

  private static final int LAYOUT_ITEMPRICEVIP = 5;

  private static final SparseIntArray layoutToId = new SparseIntArray(5);

  static {
    layoutToId.put(R.layout.fragment_coin_charge, LAYOUT_FRAGMENTCOINCHARGE);
    layoutToId.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    layoutToId.put(R.layout.fragment_vip_charge, LAYOUT_FRAGMENTVIPCHARGE);
    layoutToId.put(R.layout.item_price_coin, LAYOUT_ITEMPRICECOIN);
    layoutToId.put(R.layout.item_price_vip, LAYOUT_ITEMPRICEVIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_vip maps to 2, so the view's tag must be "layout/fragment_vip_0"
    // and a FragmentVipBindingImpl is returned; any other tag on that view throws
    // IllegalArgumentException.
    int localizedLayoutId = layoutToId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout this mapper knows must arrive with its tag; an untagged view throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOINCHARGE: {
          if ("layout/fragment_coin_charge_0".equals(tag)) {
            return new FragmentCoinChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coin_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPCHARGE: {
          if ("layout/fragment_vip_charge_0".equals(tag)) {
            return new FragmentVipChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICECOIN: {
          if ("layout/item_price_coin_0".equals(tag)) {
            return new ItemPriceCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICEVIP: {
          if ("layout/item_price_vip_0".equals(tag)) {
            return new ItemPriceVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_vip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from layoutToId, since each of the five cases either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    // Known layouts still get null from this overload; only the tag of the first view is checked.
    int localizedLayoutId = layoutToId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_price_coin_0" gives R.layout.item_price_coin, and an unknown or null
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all", 1 gives "item", and SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of six mappers is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selrario.app.DataBinderMapperImpl());
    result.add(new com.selrario.web.DataBinderMapperImpl());
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tags getDataBinder accepts, one for each layout in layoutToId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_coin_charge_0", R.layout.fragment_coin_charge);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/fragment_vip_charge_0", R.layout.fragment_vip_charge);
      sKeys.put("layout/item_price_coin_0", R.layout.item_price_coin);
      sKeys.put("layout/item_price_vip_0", R.layout.item_price_vip);
    }

    private InnerLayoutIdLookup() {}
  }
}
