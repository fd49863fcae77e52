package binding;

/**
 * The binding variable ids of every layout. Ids 0 to 7 are the names the module mappers register;
 * the top-level mapper's BrNames lists all of them.
 */
public class BR {
  public static final int _all = 0;

  public static final int author = 1;

  public static final int detail = 2;

  public static final int effect = 3;

  public static final int item = 4;

  public static final int signVm = 5;

  public static final int user = 6;

  public static final int vm = 7;

  public static final int viewModel = 8;

  public static final int wallpaperDetail = 9;

  public static final int charging = 10;

  public static final int topic = 11;
}
