package co.belrabex.hypersnapsdk.objects;

/**
 * Settings of a document capture.
 */
public class HVDocConfig extends HVBaseConfig {
}
