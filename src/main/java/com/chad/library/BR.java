/*
 * Fixed integer ids for data binding variable names: _all is 0, the other seven run 1 to 7.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int author = 1;

  public static final int detail = 2;

  public static final int effect = 3;

  public static final int item = 4;

  public static final int signVm = 5;

  public static final int user = 6;

  public static final int vm = 7;
}
