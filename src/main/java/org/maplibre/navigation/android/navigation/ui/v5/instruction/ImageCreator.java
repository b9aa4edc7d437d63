package org.maplibre.navigation.android.navigation.ui.v5.instruction;

/**
 * Makes the banner's road-shield images. This banner shows the instruction as text only, so it
 * holds no images and shutting it down frees nothing.
 */
public class ImageCreator {

  private static final ImageCreator INSTANCE = new ImageCreator();

  public static ImageCreator getInstance() {
    return INSTANCE;
  }

  public void shutdown() {
  }
}
