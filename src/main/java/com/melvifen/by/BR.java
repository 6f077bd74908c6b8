package com.melvifen.by;

/**
 * Data binding property ids of the app; _all (0) stands for every bindable property at once.
 * The values match DataBinderMapperImpl's InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int modelView = 1;

  public static final int viewModel = 2;
}
