/*
 * Namespace for the Region and FaceMatchMode enums; its constructor is private.
 */
package co.hyperverge.hypersnapsdk.objects;

public final class HyperSnapParams {
    public enum Region { AsiaPacific }

    public enum FaceMatchMode {}

    private HyperSnapParams() {
    }
}
