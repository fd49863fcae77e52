/*
 * Resolves the sign-in module's data binding lookups. getDataBinder turns a layout id plus the
 * root's tag into a FragmentSignInBindingImpl, getLayoutId turns a tag back into a layout id, and
 * convertBrIdToString names BR ids. The two nested classes hold the tag table and the BR name
 * table these methods read. collectDependencies returns five other mappers in a fixed order.
 */
package com.selrario.signin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.signin.databinding.FragmentSignInBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout to its binding. Other layouts return null and fall through to the
 * mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSIGNIN = 1;

  /**
   * Maps the resource layout id to a small local code. SparseIntArray.get returns 0 for an absent
   * key, and the tests below read 0 as a layout this mapper does not know.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSIGNIN: {
          // Only this exact root tag yields the binding. A known layout with any other non-null
          // tag throws IllegalArgumentException instead of returning null.
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multiple roots, a null or empty array gives null. For a known layout, a missing tag on
    // the first view still throws, but no binding is built here in any case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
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
    // Reverse lookup: "layout/fragment_sign_in_0" yields R.layout.fragment_sign_in, while null or
    // unknown tags yield 0.
    Integer tmpVal = LayoutTagMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not listed, so only 0 and 5 get names.
    return BrIdNames.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selrario.app.DataBinderMapperImpl());
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<>(2);

    static {
      brNames.put(0, "_all");
      brNames.put(5, "signVm");
    }

    private BrIdNames() {}
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(1);

    static {
      layoutIds.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
    }

    private LayoutTagMap() {}
  }
}
