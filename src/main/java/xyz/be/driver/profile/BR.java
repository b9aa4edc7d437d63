/*
 * Data-binding variable ids; DataBinderMapperImpl maps these numbers back to names.
 */
package xyz.be.driver.profile;

public class BR {
  public static final int _all = 0;
  public static final int item = 12;
  public static final int vehicleName = 20;
  public static final int viewModel = 21;
}
