// Stand-in for Play services vision's CameraSource. The camera is a device: this one sees whatever
// code was put in front of it with showCode, and hands it to the detector once started.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {
    private static String inView;
    private final Detector<?> detector;
    private boolean running;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Puts a code in front of the camera (what a person holding a SIM card up to it would do). */
    public static void showCode(String code) {
        inView = code;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        running = true;
        if (inView != null) {
            detector.receiveFrame(inView);
        }
        return this;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        stop();
        detector.release();
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
