package xyz.be.driver;

public final class BuildConfig {
  public static final boolean IS_PROD_FLAVOR = true;
}
