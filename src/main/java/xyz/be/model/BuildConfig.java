package xyz.be.model;

public final class BuildConfig {
  public static final boolean IS_PROD_FLAVOR = true;
}
