package xyz.be.dispatch_transport_multiple;

public class BR {
  public static final int _all = 0;
  public static final int cancelRideItem = 1;
  public static final int customerInformation = 4;
  public static final int paymentMethod = 16;
  public static final int powerViewModel = 18;
  public static final int viewModel = 21;
}
