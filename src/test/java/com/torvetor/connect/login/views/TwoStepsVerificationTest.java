package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.common.views.popups.CommonSliderPopupActivity;
import com.torvetor.connect.login.models.TwoFAUpgradeStatus;
import com.torvetor.connect.servicelist.views.ServiceListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Two-step verification after sign-in: a code sent by email, the code checked, then the services open. */
@RunWith(RobolectricTestRunner.class)
public class TwoStepsVerificationTest {

    private static void waitUntilShown(View view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    /** Where a device puts the pop-up's window: at the foot of the screen, as its gravity asks (Robolectric leaves it at the top). */
    private static int windowTop(CommonSliderPopupActivity popup) {
        Point screen = new Point();
        popup.getWindowManager().getDefaultDisplay().getSize(screen);
        return screen.y - popup.getWindow().getDecorView().getHeight();
    }

    /** A finger at a point of the screen, which the window gets in its own coordinates. */
    private static void touch(CommonSliderPopupActivity popup, int action, long time, float x, float screenY) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, screenY, 0);
        event.offsetLocation(0, -windowTop(popup));
        popup.dispatchTouchEvent(event);
    }

    @Test
    public void codeFromEmailVerifiesThisDeviceAndOpensTheServices() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        TwoStepsVerificationActivity activity = Robolectric.buildActivity(TwoStepsVerificationActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());

        activity.findViewById(R.id.action_next).performClick();
        View validateLayer = activity.findViewById(R.id.include_two_steps_verification_validate);
        activity.findViewById(R.id.include_two_steps_verification_send).findViewById(R.id.action_send).performClick();
        waitUntilShown(validateLayer);
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        // The footer that opens the help pop-up says so.
        TextView footerLabel = (TextView) ((ViewGroup) validateLayer.findViewById(R.id.include_footer_2fa)).getChildAt(0);
        assertTrue(footerLabel.isShown() && footerLabel.getText().length() > 0);
        // A tap on it opens the pop-up at the foot of the screen, and a finger dragging it down closes it.
        validateLayer.findViewById(R.id.include_footer_2fa).performClick();
        Intent help = AppTestSupport.nextStarted(activity);
        CommonSliderPopupActivity popup = Robolectric.buildActivity(CommonSliderPopupActivity.class, help).setup().get();
        View sheet = popup.findViewById(R.id.viewContainer);
        int[] at = new int[2];
        sheet.getLocationInWindow(at);
        float x = at[0] + sheet.getWidth() / 2f, y = windowTop(popup) + at[1] + sheet.getHeight() / 2f;
        touch(popup, MotionEvent.ACTION_DOWN, 0, x, y);
        touch(popup, MotionEvent.ACTION_MOVE, 50, x, y + 30);
        assertTrue(popup.isFinishing());
        // Opened again, it floats over the screen beneath: a tap above it closes it.
        CommonSliderPopupActivity again = Robolectric.buildActivity(CommonSliderPopupActivity.class, help).setup().get();
        float above = (windowTop(again) + at[1]) / 2f;
        touch(again, MotionEvent.ACTION_DOWN, 0, x, above);
        touch(again, MotionEvent.ACTION_UP, 50, x, above);
        assertTrue(again.isFinishing());

        ((EditText) validateLayer.findViewById(R.id.editText_twoFacAuthV2_otp)).setText("246810");
        validateLayer.findViewById(R.id.action_validate).performClick();
        assertEquals(ServiceListActivity.class.getName(), AppTestSupport.nextStarted(activity).getComponent().getClassName());

        TwoFAUpgradeStatus status = new Gson().fromJson(CommonApplication.getPreferences()
                .getString(RuntimeEnvironment.getApplication().getString(R.string.key_preferences_login_2fa), null), TwoFAUpgradeStatus.class);
        assertTrue(status.isUpgraded2FA());
    }
}
