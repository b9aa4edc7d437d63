/*
 * Declares the camera-side contract, typed as a BasePresenter over FrameListener, for starting and
 * stopping capture, focus, visibility, progress and preview, and zoom and brightness readings.
 */
package co.hyperverge.hypersnapsdk.capture.view;

import android.content.Context;

import co.hyperverge.hypersnapsdk.base.BasePresenter;

public interface CameraView extends BasePresenter<FrameListener>
{
    // CAMERA SPECIFIC METHODS
    int getOrientation();

    void startCapture();

    void lockFocus();

    void stopCapture();

    void reset();

    void setVisible(boolean visible);

    void showProgress();

    void hideProgress();

    void showPreview();

    float getZoom();

    float getBrightness();

    /**
     * Turns an integer brightness result into a text label for display.
     */
    String getLabel(int brightnessResult);

    Context getContext();
}
