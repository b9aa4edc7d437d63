/*
 * Camera binding variable ids, which the module's mapper turns back into names.
 */
package xyz.be.camera;

public class BR {
  public static final int mViewModel = 14;
  public static final int photo = 17;
}
