/*
 * Integer ids for bindable names; the mapper's name table mirrors them.
 */
package xyz.be.favorite;

public class BR {
  public static final int _all = 0;
  public static final int data = 5;
  public static final int viewModel = 21;
}
