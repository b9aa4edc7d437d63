package xyz.be.driver;

public class BR {
  public static final int _all = 0;
  public static final int viewModel = 21;
}
