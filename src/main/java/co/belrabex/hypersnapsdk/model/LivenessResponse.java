package co.belrabex.hypersnapsdk.model;

/**
 * The liveness service's answer to a selfie.
 */
public class LivenessResponse {
}
