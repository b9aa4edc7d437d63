/*
 * Ids for the bindable names; the mapper turns each back into its name.
 */
package xyz.be.home;

public class BR {
  public static final int _all = 0;
  public static final int homeSharedViewModel = 11;
  public static final int powerViewModel = 18;
  public static final int viewModel = 21;
}
