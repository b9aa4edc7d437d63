/*
 * Binding variable ids, matching the names in the share mapper's lookup.
 */
package xyz.be.share;

public class BR {
  public static final int _all = 0;
  public static final int des = 7;
  public static final int mViewModel = 14;
  public static final int paymentMethod = 16;
  public static final int viewModel = 21;
}
