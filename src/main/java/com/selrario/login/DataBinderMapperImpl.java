/*
 * Maps the fragment_login layout to its binding class for the Android data binding library, and
 * lists the mappers of four other modules it depends on. A layout id is first turned into a local
 * code through layoutCodes. getDataBinder then checks the root view's tag against the one known
 * tag before it builds the binding. getLayoutId and convertBrIdToString answer reverse lookups
 * from the two static tables.
 */
package com.selrario.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int fragmentLoginLayoutId = 1;

  /**
   * Turns resource layout ids into the local codes used by the switch in getDataBinder. A layout
   * that was never put here reads back as 0, which both getDataBinder methods treat as not
   * handled.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    layoutCodes.put(com.selrario.login.R.layout.fragment_login, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(4);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    dependencies.add(new com.selrario.app.DataBinderMapperImpl());
    dependencies.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrId = BrIdLookup.brIdToName.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_login gives 1 and reaches case 1, while any other id gives 0,
    // so the method skips the block and returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this string exactly. A tagged view whose tag differs throws here
          // instead of returning null.
          if("layout/fragment_login_0".equals(tag)) {
            return new com.selrario.login.databinding.FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from tagToLayoutId both give 0, so callers get 0 rather than an
    // exception.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class LayoutIdLookup {

    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/fragment_login_0", com.selrario.login.R.layout.fragment_login);
    }

    private LayoutIdLookup() {}
  }

  public static class BrIdLookup {
    public static final SparseArray<String> brIdToName = new SparseArray<>(1);

    static {
      brIdToName.put(0, "_all");
    }

    private BrIdLookup() {}
  }
}
