package co.belrabex.hypersnapsdk.objects;

/**
 * Settings of a face capture.
 */
public class HVFaceConfig extends HVBaseConfig {
}
