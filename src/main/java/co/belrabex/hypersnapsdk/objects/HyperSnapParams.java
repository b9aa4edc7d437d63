package co.belrabex.hypersnapsdk.objects;

public class HyperSnapParams {
    public enum Region { India, AsiaPacific, UnitedStates, Europe }

    public enum FaceMatchMode { FACE_FACE, FACE_ID }
}
