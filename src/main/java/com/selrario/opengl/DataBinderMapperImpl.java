/*
 * Maps layout resource ids and view tags to binding classes for this package; only
 * activity_g_l_effect is registered. getDataBinder turns a layout id into an internal number,
 * checks the root view's tag, and creates ActivityGLEffectBindingImpl. getLayoutId does the
 * reverse lookup, from a tag string to the layout resource id. collectDependencies returns mapper
 * instances from five other packages for the library to consult as well.
 */
package com.selrario.opengl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.opengl.databinding.ActivityGLEffectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of this package's layouts".
   */
  private static final int LAYOUT_ACTIVITY_GL_EFFECT = 1;

  // layout resource id -> internal layout number
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.activity_g_l_effect, LAYOUT_ACTIVITY_GL_EFFECT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selrario.app.DataBinderMapperImpl());
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is named, so any other id returns null.
    return BrIdNames.NAMES.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localLayoutId = LAYOUT_IDS.get(layoutId);
    // Unregistered layout ids skip all checks and fall through to return null.
    if (localLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localLayoutId == LAYOUT_ACTIVITY_GL_EFFECT) {
        // The tag must match exactly; a tag naming another layout or variant throws rather than
        // building a mismatched binding.
        if (!"layout/activity_g_l_effect_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_g_l_effect is invalid. Received: " + tag);
        }
        return new ActivityGLEffectBindingImpl(component, view);
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    int defaultId = 0;
    if (tag == null) {
      // A null tag returns 0, the same value as an unknown tag.
      return 0;
    }
    Integer layoutId = LayoutTagIds.IDS.get(tag);
    return layoutId != null ? layoutId.intValue() : defaultId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several root views, so this variant only checks that the first view has a
    // tag for a known layout. When it doesn't throw, it returns null.
    if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class LayoutTagIds {
    public static final HashMap<String, Integer> IDS = new HashMap<>(1);

    static {
      // This key is the same string that getDataBinder requires on the root view.
      IDS.put("layout/activity_g_l_effect_0", R.layout.activity_g_l_effect);
    }

    private LayoutTagIds() {}
  }

  public static class BrIdNames {
    public static final SparseArray<String> NAMES = new SparseArray<>(1);

    static {
      // 0 is the only id this package names.
      NAMES.put(0, "_all");
    }

    private BrIdNames() {}
  }
}
