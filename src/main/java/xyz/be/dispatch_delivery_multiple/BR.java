/*
 * Integer ids for the 13 bindable property names used in this module; InnerBrLookup maps each back
 * to its name. Names that also appear in the city-tour BR keep the same number there, for example
 * customerInformation at 4 and viewModel at 21.
 */
package xyz.be.dispatch_delivery_multiple;

public class BR {
  public static final int _all = 0;
  public static final int codAmount = 2;
  public static final int customerInfo = 3;
  public static final int customerInformation = 4;
  public static final int data = 5;
  public static final int delivery4hInformation = 6;
  public static final int dropOffInformation = 8;
  public static final int endRideRequired = 9;
  public static final int fare4hInformation = 10;
  public static final int kyc = 13;
  public static final int notes = 15;
  public static final int powerViewModel = 18;
  public static final int viewModel = 21;
}
