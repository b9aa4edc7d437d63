/*
 * Binding variable ids for the common module, which its mapper turns back into names.
 */
package xyz.be.common;

public class BR {
  public static final int _all = 0;

  public static final int customerInformation = 4;
}
