package androidx.databinding;

/**
 * The mapper DataBindingUtil creates (normally generated in the app module): it merges the app's
 * top-level mapper (named by its package), which lists the mapper of every module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.selrario.android.wallpaper");
  }
}
