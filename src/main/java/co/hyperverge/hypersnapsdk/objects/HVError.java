/*
 * Immutable pair of a numeric error code and its message. Serialization keeps both fields.
 */
package co.hyperverge.hypersnapsdk.objects;

import java.io.Serializable;

public class HVError implements Serializable {
    private final int errorCode;
    private final String errorMessage;

    public HVError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
