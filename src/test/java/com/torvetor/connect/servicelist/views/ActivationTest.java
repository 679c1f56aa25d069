/*
 * Robolectric tests of SIM activation against the test backend. The before-method signs in and
 * stores the second loaded subscription in the static CommonActivity.selectedSubscription. It then
 * opens the activation screen with the single-account flag false. The scan helper drives the
 * barcode scanner from the screen's icon through a faked camera surface and hands the scanner's
 * result intent back to the screen. The tests then confirm the serial through the confirmation
 * dialog and read the success or failure dialog. A scan of the wrong length gets the
 * invalid-barcode message and leaves the field empty. A well-formed serial of another SIM is
 * refused with the service's own message.
 */
package com.torvetor.connect.servicelist.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.android.gms.vision.CameraSource;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.barcode.views.BarcodeScannerActivity;
import com.torvetor.connect.common.views.CommonActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

/** SIM activation: the serial from a barcode scan (or typed) goes to the service's activation link. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    /**
     * The serial that activates the selected service; its 19 digits pass the length check that
     * rejects a five-digit scan.
     */
    private static final String WORK_PHONE_SIM = "8961000000000050029";

    private ActivationActivity screen;

    @Before
    public void openActivation() throws Exception {
        AppTestSupport.startBackend();
        // Index 1 picks the second subscription; this static field is set before the screen is
        // built.
        CommonActivity.selectedSubscription = AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"))
                .getSubscriptions().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.activation_key_isSingleAccount), false);
        screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
    }

    /** Taps the barcode icon and holds the code up to the scanner's camera; returns the scanner's answer to the screen. */
    private void scan(String code) {
        screen.findViewById(R.id.imageView_activation_barcode).performClick();
        // The scanner is started for a result, so the request keeps the intent that receiveResult
        // later pairs with the scanner's answer.
        ShadowActivity.IntentForResult scanRequest = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BarcodeScannerActivity.class.getName(), scanRequest.intent.getComponent().getClassName());

        // The camera permission is granted before the scanner is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraSource.showCode(code);
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scanRequest.intent).setup().get();
        AppTestSupport.assertUsable(scanner.getWindow().getDecorView());
        SurfaceView surface = scanner.findViewById(R.id.surface_barcode);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // A copy of the callback list is iterated, so a callback that changes the holder's list
        // during surfaceCreated cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Running the pending main-looper tasks lets the scanner deliver the code and finish; the
        // next line checks that it did finish.
        shadowOf(scanner.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        // The scanner's result intent is returned to the screen under the original request intent
        // with RESULT_OK.
        shadowOf(screen).receiveResult(scanRequest.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scannedSerialActivatesTheService() throws Exception {
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        scan(WORK_PHONE_SIM);
        // The scanned code must appear in the serial field unchanged.
        assertEquals(WORK_PHONE_SIM, ((EditText) screen.findViewById(R.id.editText_activation_simSerial)).getText().toString());

        screen.findViewById(R.id.button_layer_content_positive).performClick();
        // The positive button shows a confirmation dialog; calling onPositiveClick with that
        // dialog answers it with yes.
        screen.onPositiveClick(Waits.dialog(screen, R.string.activation_tag_confirmation));

        DialogFragment success = Waits.dialog(screen, R.string.activation_tag_success);
        assertEquals("Your service is active.", Waits.message(screen, success));
        // Closing the success dialog finishes the screen with RESULT_OK for its caller.
        success.getView().findViewById(R.id.action_dialog_positive).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aScanOfTheWrongLengthIsRefusedOnTheSpot() throws Exception {
        // Five digits fail the length check, so the failure dialog shows the invalid-barcode text
        // and the serial field stays empty.
        scan("12345");
        assertEquals(screen.getString(R.string.activation_err_notValid_barcode_desc),
                Waits.message(screen, Waits.dialog(screen, R.string.activation_tag_failed)));
        assertEquals("", ((EditText) screen.findViewById(R.id.editText_activation_simSerial)).getText().toString());
    }

    @Test
    public void aTypedSerialOfAnotherSimIsRefusedByTheService() throws Exception {
        ((EditText) screen.findViewById(R.id.editText_activation_simSerial)).setText("8961000000000050011");
        // This serial has the right length but belongs to a different SIM, so it gets past the
        // local checks and the service's refusal comes back in the failure dialog.
        screen.findViewById(R.id.button_layer_content_positive).performClick();
        screen.onPositiveClick(Waits.dialog(screen, R.string.activation_tag_confirmation));

        assertTrue(Waits.message(screen, Waits.dialog(screen, R.string.activation_tag_failed)).contains("does not match"));
    }
}
