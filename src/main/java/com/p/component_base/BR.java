package com.p.component_base;

/**
 * Data binding property ids; _all (0) stands for every bindable property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int modelView = 1;

  public static final int viewModel = 2;
}
