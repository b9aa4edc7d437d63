/*
 * Integer ids for bindable property names; InnerBrLookup maps the same numbers back to these
 * names.
 */
package xyz.be.dispatch_city_tour;

public class BR {
  public static final int _all = 0;
  public static final int customerInformation = 4;
  public static final int viewModel = 21;
}
