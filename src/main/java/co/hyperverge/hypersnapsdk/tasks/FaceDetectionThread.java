/*
 * Runs face detection on camera frames on its own looper thread and delivers results to a
 * FrameListener on the main thread. submitFrame replaces any waiting frame with a FrameProcessor,
 * which samples brightness to drive camera exposure, detects faces, picks the largest and posts a
 * FaceResultPoster. FaceResultPoster turns the face coordinates into pixel boxes for the listener.
 * When exactly one face is found, it also stores a padded percentage box in FrameDataStore. Later
 * FrameProcessor runs read that box back, so brightness sampling and the exposure check follow the
 * last single-face result.
 */
package co.hyperverge.hypersnapsdk.tasks;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import co.hyperverge.facedetection.FaceDetectorApi;
import co.hyperverge.hvcamera.magicfilter.camera.CameraEngine;
import co.hyperverge.hypersnapsdk.capture.view.FrameListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaceDetectionThread extends HandlerThread {

    /**
     * Static, so every instance shares one ten-frame sampling cycle; FrameProcessor samples when
     * it reads 0 and then advances the counter modulo 10.
     */
    public static int frameCounter = 0;

    public static FaceDetectionThread instance;

    /**
     * Holds x then y as fractions of the frame, with -1 meaning no center; FrameProcessor only
     * uses it when x is above 0 and resets both values to -1 afterwards.
     */
    public final float[] faceCenter;

    public final Handler workerHandler;

    public final Handler mainHandler;
    public FrameListener listener;

    /**
     * Detected-frame size set by submitFrame; FaceResultPoster scales boxes by these values and
     * reports them, while FrameProcessor's fields of the same names shadow them with the raw frame
     * size.
     */
    public int frameWidth;
    public int frameHeight;
    public boolean exposureEnabled;

    public FaceDetectionThread(FrameListener listener) {
        super("FaceHandler");
        start();
        this.listener = listener;
        workerHandler = new Handler(getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        faceCenter = new float[2];
        faceCenter[0] = -1;
        faceCenter[1] = -1;
    }

    /**
     * The listener is used only on first creation; later calls return the existing thread with its
     * original listener until release clears the instance.
     */
    public static FaceDetectionThread getInstance(FrameListener listener) {
        if (instance == null) {
            instance = new FaceDetectionThread(listener);
        }

        return instance;
    }


    public void applyExposure(double exposure){

        if (exposureEnabled){
            CameraEngine.setExposure(exposure);
        }
    }

    public class FrameProcessor implements Runnable {

        public ArrayList<ArrayList<Float>> faces = new ArrayList<>();
        public byte[] frameData;
        public int frameWidth, frameHeight;
        public final boolean mirrored;
        public int dataOffset;
        public int rotation;
        public FrameDataStore.FrameData frameTimer;
        public final boolean previewMode;

        public FrameProcessor(byte[] data, int frameWidth, int frameHeight, int dataOffset, int rotationDegree, boolean mirrored, boolean previewMode) {
            this.frameData = data;
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            this.dataOffset = dataOffset;
            this.rotation = rotationDegree;
            this.mirrored = mirrored;
            this.frameTimer = new FrameDataStore.FrameData(System.currentTimeMillis());
            this.previewMode = previewMode;
        }


        /**
         * Needs a non-empty list. Area is (element 4 - element 0) x (element 3 - element 1), and
         * the strict comparison keeps the earlier face on a tie, so areas 0.04, 0.09, 0.09 select
         * the second face.
         */
        public ArrayList<Float> selectLargestFace(ArrayList<ArrayList<Float>> faces) {
            ArrayList<Float> largestFace = faces.get(0);
            float largestArea = (largestFace.get(4) - largestFace.get(0)) * (largestFace.get(3) - largestFace.get(1));

            for (ArrayList<Float> face : faces) {
                if ((face.get(4) - face.get(0)) * (face.get(3) - face.get(1)) > largestArea) {
                    largestArea = (face.get(4) - face.get(0)) * (face.get(3) - face.get(1));
                    largestFace = face;
                }
            }
            return largestFace;
        }

        // Maps the stored face center into the orientation of the current frame
        public void normalizeFaceCoordinates(){

            // Temporaries are needed because each case reads both old coordinates, and writing
            // faceCenter[0] first would change what the y formula reads. For rotation 90, (0.3,
            // 0.2) becomes (0.3, 0.8); rotations outside the four cases act like 270.
            float tempX;
            float tempY;
            switch (rotation) {
                case 0:
                    tempX = faceCenter[1];
                    tempY = 1 - faceCenter[0];
                    break;
                case 90:
                    tempX = faceCenter[0];
                    tempY = 1 - faceCenter[1];
                    break;
                case 180:
                    tempX = 1 - faceCenter[1];
                    tempY = 1 - faceCenter[0];
                    break;
                case 270:
                    tempX = 1 - faceCenter[0];
                    tempY = faceCenter[1];
                    break;
                default:
                    tempX = 1 - faceCenter[0];
                    tempY = faceCenter[1];
            }

            faceCenter[0] = tempX;
            faceCenter[1] = tempY;
        }


        @Override
        public void run() {
            try {
                FrameDataStore.FrameData frameData = FrameDataStore.getLatest();
                int avgFrameIntensity = -1;

                // A stored center takes priority over periodic sampling. It is rotated in place,
                // so it must be used only once, which the reset to -1 below ensures.
                if (faceCenter[0]>0){
                    normalizeFaceCoordinates();

                    // Intensity of a 40px window around the face center
                    avgFrameIntensity = FaceDetectorApi.getAvgIntensity(this.frameData,frameWidth,frameHeight,Math.max(0,Math.round(faceCenter[0]*frameWidth)-20),Math.min(frameWidth,Math.round(faceCenter[0]*frameWidth)+20),Math.max(0,Math.round(faceCenter[1]*frameHeight)-20),Math.min(frameHeight,Math.round(faceCenter[1]*frameHeight)+20),false);

                    // Brightness is averaged over a 40-pixel square around the center, clipped to
                    // the frame; x 0.5 on a 640-wide frame gives columns 300 to 340. The exposure
                    // value is log(89) minus the log of that average, so it is 0 at an average of
                    // 89, positive when the face is darker and negative when it is brighter.
                    applyExposure(Math.log(89)-Math.log(avgFrameIntensity));

                    frameCounter = 0;
                    faceCenter[0] = -1;
                    faceCenter[1] = -1;
                }
                else if (frameData!=null
                        &&(frameCounter % 10 == 0)) {

                    // Intensity inside the previously detected face area, given in percent of the frame
                    avgFrameIntensity = FaceDetectorApi.getAvgIntensity(this.frameData,
                            frameWidth,
                            frameHeight,
                            Math.round((frameWidth/100f)*frameData.getLeft()),
                            Math.round((frameWidth/100f)*frameData.getRight()),
                            Math.round((frameHeight/100f)*frameData.getTop()),
                            Math.round((frameHeight/100f)*frameData.getBottom()),true
                    );

                }

                // The periodic branch above runs only when the counter reads 0 and a stored box
                // exists, so that box is sampled once every ten frames, with its percent edges
                // scaled by frameWidth/100 and frameHeight/100.
                frameCounter = (frameCounter + 1) % 10;

                // The last argument is 0 for rotations 0 and 180 and 1 otherwise; each face is a
                // list of floats that the code below treats as fractions of the frame.
                faces = FaceDetectorApi.detectFacesFromByteArray(this.frameData, this.frameWidth, this.frameHeight, rotation % 180 == 0 ? 0 : 1);

                frameTimer.setEndTime(System.currentTimeMillis());

                // Drops results not yet delivered so the listener only sees the newest frame; the
                // follow-up runnables that FaceResultPoster posts go through separate Handler
                // objects and are not removed here.
                mainHandler.removeCallbacksAndMessages(null);

                if (faces == null || faces.size() == 0){
                    mainHandler.post(new FaceResultPoster(null, dataOffset, frameTimer, mirrored, previewMode,null));
                }else {
                    ArrayList<Float> face = selectLargestFace(faces);

                    // Apply exposure only when the face is still close to the previous face area
                    if (avgFrameIntensity>0
                            && frameData!=null
                            && StrictMath.abs((face.get(0) * 100 + face.get(4) * 100) - (frameData.getLeft() + frameData.getRight())) * frameWidth / 200 < 15
                            && (StrictMath.abs((face.get(1) * 100 + face.get(3) * 100) - (frameData.getTop() + frameData.getBottom())) * frameHeight / 200) < 15){
                        // The condition compares face centers: (left + right) x 100 minus the
                        // stored percent sum is twice the center offset in percent, and x width /
                        // 200 converts that to pixels. A face from 0.4 to 0.6 gives 100 and a
                        // stored box of 38 and 58 gives 96, so 4 x 640 / 200 = 12.8, which is
                        // under 15. It can pass only on sampled frames, because avgFrameIntensity
                        // stays -1 otherwise.
                        applyExposure(Math.log(89)-Math.log(avgFrameIntensity));
                        frameCounter = 1;
                    }

                    // With several faces the full list goes to the poster, which then reports
                    // boxes for all of them and leaves FrameDataStore unchanged. dataOffset is
                    // passed as the poster's rotation and selects the computeFaceBox case.
                    if (faces !=null && faces.size()>1){
                        mainHandler.post(new FaceResultPoster(face, dataOffset, frameTimer,mirrored, previewMode, faces));
                    }
                    else {
                        mainHandler.post(new FaceResultPoster(face, dataOffset, frameTimer, mirrored, previewMode,null));
                    }
                }
            }catch (IllegalArgumentException e){
                ErrorTracker.getInstance().getErrorLogger().logError(e);
            }
        }
    }


    /**
     * frameWidth and frameHeight go to the processor for detection and brightness, while the
     * detected sizes replace the shared fields used for pixel boxes. The frame itself is processed
     * later on the detection looper.
     */
    public void submitFrame(byte[] payload, int frameWidth, int frameHeight, int dataOffset, int rotation, int detectedFrameWidth, int detectedFrameHeight, boolean mirrored, boolean previewMode) {
        this.frameWidth = detectedFrameWidth;
        this.frameHeight = detectedFrameHeight;
        this.exposureEnabled = mirrored;



        workerHandler.removeCallbacksAndMessages(null);


        workerHandler.post(new FrameProcessor(payload, frameWidth, frameHeight, dataOffset, rotation, mirrored, previewMode));
    }

    /**
     * Clearing the listener first makes results still queued on the main thread return without
     * calling back. quit discards pending frames and stops the looper, and clearing the instance
     * lets getInstance build a new thread.
     */
    public void release() {
        listener = null;
        quit();
        instance = null;
    }


    public class FaceResultPoster implements Runnable {
        public ArrayList<Float> face = new ArrayList<>();
        public final int rotation;
        public ArrayList<ArrayList<Float>> allFaces = new ArrayList<>();
        public final FrameDataStore.FrameData timer;

        public FaceResultPoster(ArrayList<Float> face, int rotationDegree,  FrameDataStore.FrameData timer,boolean mirrored, boolean previewMode,ArrayList<ArrayList<Float>> allFaces) {
            this.face = face;
            this.rotation = rotationDegree;
            this.timer = timer;
            this.allFaces = allFaces;

        }

        /**
         * Picks coordinate elements and flips them per rotation to get a pixel box in the
         * detected-frame size, then pads it. The left and top edges are clamped to 0 and the right
         * and bottom edges to three pixels inside the frame; other rotations act like 270.
         */
        public ArrayList<Integer> computeFaceBox(int rotation, ArrayList<Float> face) {
            int TL_X, TL_Y, BR_X, BR_Y;
            double xPadding, yPadding;

            switch (rotation) {
                case 0:
                    TL_X = (int) (face.get(0) * frameWidth);
                    TL_Y = (int) (face.get(1) * frameHeight);
                    BR_X = (int) (face.get(4) * frameWidth);
                    BR_Y = (int) (face.get(5) * frameHeight);
                    xPadding = 0.25;
                    yPadding = 0.35;

                    break;
                case 90:
                    TL_X = (int) (face.get(7) * frameWidth);
                    TL_Y = (int) ((1 - face.get(6)) * frameHeight);
                    BR_X = (int) (face.get(3) * frameWidth);
                    BR_Y = (int) ((1 - face.get(2)) * frameHeight);
                    xPadding = 0.35;
                    yPadding = 0.25;

                    break;
                case 180:
                    TL_X = (int) ((1 - face.get(4)) * frameWidth);
                    TL_Y = (int) ((1 - face.get(5)) * frameHeight);
                    BR_X = (int) ((1 - face.get(0)) * frameWidth);
                    BR_Y = (int) ((1 - face.get(1)) * frameHeight);
                    xPadding = 0.25;
                    yPadding = 0.35;

                    break;
                case 270:
                    TL_X = (int) ((1 - face.get(3)) * frameWidth);
                    TL_Y = (int) ((face.get(2)) * frameHeight);
                    BR_X = (int) ((1 - face.get(7)) * frameWidth);
                    BR_Y = (int) ((face.get(6)) * frameHeight);
                    xPadding = 0.35;
                    yPadding = 0.25;

                    break;
                default:
                    TL_X = (int) ((1 - face.get(3)) * frameWidth);
                    TL_Y = (int) ((face.get(2)) * frameHeight);
                    BR_X = (int) ((1 - face.get(7)) * frameWidth);
                    BR_Y = (int) ((face.get(6)) * frameHeight);
                    xPadding = 0.35;
                    yPadding = 0.25;

                    break;
            }

            // For rotation 0 on a 640-wide frame, x from 0.4 to 0.6 gives 256 and 384 and diffX
            // 128, and 0.25 padding moves each edge by 32, to 224 and 416. The compound
            // assignments truncate the results back to int.
            int diffX = BR_X - TL_X;
            int diffY = BR_Y - TL_Y;

            // Enlarge the box around the face
            TL_Y -= diffY * yPadding;
            BR_Y += diffY * yPadding;
            TL_X -= diffX * xPadding;
            BR_X += diffX * xPadding;

            if (TL_X <= 0) {
                TL_X = 0;
            }
            if (TL_Y <= 0) {
                TL_Y = 0;
            }
            if (BR_X > frameWidth - 3) {
                BR_X = frameWidth - 3;
            }
            if (BR_Y > frameHeight - 3) {
                BR_Y = frameHeight - 3;
            }

            return new ArrayList<>(Arrays.asList(TL_X, TL_Y, BR_X, BR_Y));
        }

        @Override
        public void run() {
            if (face == null) { // if face is null, notify the current frame detected is null afterwards
                if (listener != null) {
                    listener.onFrameDetected(null, null, 0, 0,null);
                }
                return;
            }

            if (allFaces!=null){
                List<ArrayList<Integer>> boundingBoxes = new ArrayList<>();

                // This code already runs on the main thread, so the new Handler defers the work to
                // a later main-thread message that mainHandler's removal does not reach.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (ArrayList<Float> face : allFaces){
                            ArrayList<Integer> boundingBox = computeFaceBox(rotation, face);
                            boundingBoxes.add(boundingBox);
                        }
                        if (listener != null) {
                            listener.onFrameDetected(null, timer, frameWidth, frameHeight, boundingBoxes);
                        }
                    }
                });
            }

            else {

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        ArrayList<Float> coordinates = new ArrayList<>();

                        float faceWidth = face.get(4) - face.get(0);
                        float faceHeight = face.get(5) - face.get(1);

                        // Padding scales with the face size, and edges are clamped to 0 to 100
                        // percent. A face with x from 0.4 to 0.6 has width 0.2, so 0.35 padding
                        // gives left 33 and right 67.
                        float horizontalPadding = 0.35f, topPadding = 0.45f, bottomPadding = 0.45f;
                        float left = 100f * (face.get(0) - faceWidth * horizontalPadding) < 0 ? 0 : 100f * (face.get(0) - faceWidth * horizontalPadding);
                        float top = 100f * (face.get(1) - faceHeight * topPadding) < 0 ? 0 : 100f * (face.get(1) - faceHeight * topPadding);
                        float right = 100f * (face.get(4) + faceWidth * horizontalPadding) > 100 ? 100 : 100f * (face.get(4) + faceWidth * horizontalPadding);
                        float bottom = 100f * (face.get(5) + faceHeight * bottomPadding) > 100 ? 100 : 100f * (face.get(5) + faceHeight * bottomPadding);

                        coordinates.add(left);  //top left X

                        coordinates.add(top);  //top left Y

                        coordinates.add(right); //bottom right X

                        coordinates.add(bottom);  //bottom right Y

                        timer.setFaceCoordinates(coordinates);

                        // Becomes the box that later FrameProcessor runs sample brightness in and
                        // compare new faces against.
                        FrameDataStore.setLatest(timer);

                        ArrayList<Integer> boundingBox = computeFaceBox(rotation, face);

                        if (listener != null) {
                            listener.onFrameDetected(boundingBox, timer, frameWidth, frameHeight,null);
                        }
                    }
                });




            }
        }
    }
}
