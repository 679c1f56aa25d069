/*
 * Screen that scans one barcode with the camera and returns its value to the caller. onCreate sets
 * up the camera if permission is already granted; otherwise it asks for permission, and a grant
 * recreates the activity so onCreate runs again and reaches setupCamera. The camera starts when
 * the preview surface is created and stops when the surface goes away. The first detection ends
 * the activity with RESULT_OK and the scanned text. onDestroy releases the camera source unless an
 * error path already did so.
 */
package com.torvetor.connect.barcode.views;

import app.theme.ThemeColors;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.torvetor.connect.login.views.LoginControllerActivity;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

public class BarcodeScannerActivity extends LoginControllerActivity {

    /**
     * Kept only so onDestroy can release the camera; it is set to null once released, so the
     * camera is never released twice.
     */
    private CameraSource activeCameraSource;

    private void setupCamera() {
        final TextView hintView = findViewById(ResourceIds.textView_barcode);
        final SurfaceView surfaceView = findViewById(ResourceIds.surface_barcode);

        if(getIntent()!= null){
            // The caller may pass a hint text; when the dark theme is on, the hint is shown in
            // white.
            String hint = getIntent().getStringExtra(getString(StringResourceIds.barcode_key_hint));
            if(StringUtils.hasValue(hint)){
                hintView.setHint(hint);
                if(ThemeColors.isDarkTheme()){
                    hintView.setHintTextColor(ContextCompat.getColor(context, ColorIds.app_white));
                }
            }
        }

        final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(
                0).build();
        final CameraSource cameraSource = new CameraSource.Builder(this, barcodeDetector).setAutoFocusEnabled(
                true).build();
        // The local final cameraSource serves the callbacks, while this field lets onDestroy reach
        // the same object.
        activeCameraSource = cameraSource;

        final Activity activity = this;
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Permission is checked again here because the surface can be created well
                    // after onCreate's check.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 107 must match the case in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 107);
                        return;
                    } else {
                        cameraSource.start(surfaceView.getHolder());
                    }
                } catch (RuntimeException ede) {
                    // On a runtime failure the camera is released and the field is cleared, so
                    // onDestroy skips a second release before the activity closes.
                    cameraSource.release();
                    activeCameraSource = null;
                    finish();
                } catch (Exception exception) {
                    finish();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopping without releasing lets the same source start again if the surface is
                // recreated.
                cameraSource.stop();
            }
        });

        //Code for barcode detector
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detectionResult) {
                final SparseArray<Barcode> barcodes = detectionResult.getDetectedItems();
                // Frames with no barcode are ignored, so scanning continues until something is
                // found.
                if (barcodes.size() != 0) {
                    // post runs showResult on the UI thread, where view updates, setResult and
                    // finish belong.
                    hintView.post(() -> showResult(hintView, barcodes));
                }
            }

            // Shows the scanned value and returns it to the caller with RESULT_OK
            private void showResult(TextView hintView, SparseArray<Barcode> barcodes) {
                // When several barcodes appear in one frame, only the one at index 0 is used.
                hintView.setText(barcodes.valueAt(0).displayValue);

                Intent result = new Intent();
                // The returned value is read back from the TextView, so it equals the displayValue
                // just set.
                result.putExtra(getString(StringResourceIds.barcode_key_value), hintView.getText().toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_barcode_scanner);

        setHeaderTitle(getString(StringResourceIds.barcode_title), true);

        // Without permission the camera is not set up here; setup waits for the permission result.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 107);
        } else {
            setupCamera();
        }
    }

    @Override
    protected void onDestroy() {
        if (activeCameraSource != null) {
            activeCameraSource.release();
            activeCameraSource = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 107: {
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and closes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // recreate runs onCreate again, and with permission now granted it calls
                        // setupCamera.
                        recreate();
                    } catch (Exception exception) {
                        logException(exception);
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }
    }
}
