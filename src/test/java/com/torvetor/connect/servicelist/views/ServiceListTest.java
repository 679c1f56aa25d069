/*
 * Robolectric tests drive ServiceListActivity and the screens it leads to, against a backend that
 * AppTestSupport starts before each test. Most tests sign in and load the customer's services
 * first, because the list is built from that loaded service list. The choose helper then builds
 * the list, lays it out, clicks one row and returns the intent the list started. The assertions
 * check that intent's target and the static selection left in ProductsActivity and CommonActivity.
 * Other tests set fingerprint shadows before the list opens, drive the two-step number picker, and
 * measure text contrast under the dark theme, restoring the theme preferences afterwards.
 */
package com.torvetor.connect.servicelist.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.fingerprint.services.FingerprintService;
import com.torvetor.connect.hamburgermenu.menuitems.fingerprint.views.SetPinActivity;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.login.views.TwoStepsVerificationActivity;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.tabs.addons.views.RechargeHistoryActivity;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;

/** The service list of a customer with two services: choosing one opens the products screen of its type, or porting or order tracking; the fingerprint lock is offered there; the 2FA list of their numbers. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    /**
     * Runs before every test, so each sign-in and service load below has a backend to reply.
     */
    @Before
    public void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    /**
     * Builds a fresh list screen on each call, so two calls in one test see two independent
     * screens. The screen is taken through setup (create, start, resume). The returned intent is
     * null if the click starts nothing, and callers then fail on getComponent.
     */
    private static Intent choose(int position) {
        ServiceListActivity screen = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_service_list);
        // A RecyclerView under Robolectric has no size and binds no rows until it is measured and
        // laid out. Without these two calls, findViewHolderForAdapterPosition returns null and the
        // click throws.
        list.measure(0, 0);
        // A 5000-pixel height leaves room to bind both rows at once.
        list.layout(0, 0, 1000, 5000);
        // This helper fits only customers with exactly two services, so positions 0 and 1 both
        // exist.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Reading the next started activity also takes it off the shadow's queue.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void choosingTheSecondServiceOpensItsPostpaidScreen() throws Exception {
        // Alex's second row, position 1, is expected to be a postpaid service with id 5002.
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
        Intent next = choose(1);
        assertEquals(PostpaidActivity.class.getName(), next.getComponent().getClassName());
        // These are static fields read by later screens, so the click must set them before
        // starting the activity.
        assertEquals(0, ProductsActivity.subscriptionMode);
        assertEquals(5002, CommonActivity.selectedSubscription.getId());
    }

    @Test
    public void onlyAPostpaidServiceAwaitingActivationGoesToOrderTracking() throws Exception {
        // The response returned by loadServices is changed in place, and the assertions rely on
        // the list reading that same object. The value 1 is set on both services.
        ServiceListResponse services = AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
        services.getSubscriptions().get(0).setWaitingForActivation(1);
        services.getSubscriptions().get(1).setWaitingForActivation(1);

        // The first service carries the same flag yet still opens its prepaid screen, so the flag
        // diverts only the postpaid one.
        assertEquals(PrepaidActivity.class.getName(), choose(0).getComponent().getClassName());
        assertEquals(OrderTrackingActivity.class.getName(), choose(1).getComponent().getClassName());
    }

    /** On a device with fingerprint hardware (a fingerprint enrolled, the screen lock set), the list offers the fingerprint and PIN lock; yes sets the PIN. */
    @Test
    public void aDeviceWithFingerprintHardwareIsOfferedTheLock() throws Exception {
        // The fingerprint and keyguard shadows must be set before FingerprintService runs its
        // check and before the list screen is built.
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT); // a normal permission: granted at install
        Robolectric.buildService(FingerprintService.class).create(); // the device check that the app starts when it comes to the front
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));

        // Built only after sign-in and the service load, so the screen opens with the offer
        // dialog.
        ServiceListActivity screen = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        // The dialog is found by its tag, which is the text of this string resource.
        String offer = screen.getString(R.string.fingerprint_dialog_tag_confirmation);
        assertNotNull(SignedIn.dialog(screen, offer));
        // Pressing the positive button is the yes answer, which should start the PIN screen.
        SignedIn.press(screen, offer, R.id.action_dialog_positive);
        assertEquals(SetPinActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A customer whose number transfer was rejected: that service opens porting, the new one awaiting its first recharge order tracking. */
    @Test
    public void aRejectedTransferOpensPortingAndANewServiceOrderTracking() throws Exception {
        // Max's first service is the rejected transfer and the second is the new one awaiting its
        // first recharge.
        AppTestSupport.loadServices(AppTestSupport.signIn("max@example.com", "Moving#Day3"));
        Intent porting = choose(0);
        assertEquals(PortingActivity.class.getName(), porting.getComponent().getClassName());
        // The porting intent is fed back so PortingActivity gets the same extras the list sent;
        // its decor view is then passed to AppTestSupport.assertUsable.
        AppTestSupport.assertUsable(Robolectric.buildActivity(PortingActivity.class, porting).setup().get().getWindow().getDecorView());
        assertEquals(OrderTrackingActivity.class.getName(), choose(1).getComponent().getClassName());
    }

    /** Two-step verification lists the customer's numbers: the code goes by SMS to the one picked from the list. */
    @Test
    public void theTwoStepListSendsTheCodeToThePickedNumber() throws Exception {
        // Signs in only, with no loadServices call, so the two-step screen gets the number list by
        // its own means.
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        TwoStepsVerificationActivity screen = Robolectric.buildActivity(TwoStepsVerificationActivity.class).setup().get();
        screen.findViewById(R.id.action_next).performClick();
        View send = screen.findViewById(R.id.include_two_steps_verification_send);
        send.findViewById(R.id.frameLayout_2fa_phoneNumber).performClick();
        // The number picker is added by a fragment transaction. Running pending transactions now
        // makes findFragmentByTag find it, where it would otherwise return null.
        screen.getSupportFragmentManager().executePendingTransactions();
        RecyclerView numbers = screen.getSupportFragmentManager().findFragmentByTag("ServiceList2FA").getView().findViewById(R.id.recyclerView_service_list);
        // Laid out for the same reason as in choose: no child views exist before layout.
        numbers.measure(0, 0);
        numbers.layout(0, 0, 1000, 5000);
        assertEquals(2, numbers.getAdapter().getItemCount());
        // Nothing has scrolled, so child 1 is adapter position 1, the second number.
        numbers.getChildAt(1).performClick();
        // The picked number is shown masked, with its middle digits replaced by asterisks.
        assertEquals("0400***002", ((TextView) send.findViewById(R.id.textView_2fa_phoneNumber_value)).getText().toString());
        assertTrue(((RadioButton) send.findViewById(R.id.radioButton_2fa_phoneNumber)).isChecked());

        send.findViewById(R.id.action_send).performClick();
        View validate = screen.findViewById(R.id.include_two_steps_verification_validate);
        // Waits.until polls at most 100 times, idling the main looper by 100 ms and sleeping 100
        // ms each time, for about 10 seconds in all. It returns silently on timeout, so the next
        // line is what fails the test.
        Waits.until(() -> validate.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, validate.getVisibility());
    }

    /** The dark theme's light texts read on what lies behind them: the service names, the PIN dots, the typed SIM serial,
     * the recharge history's labels and the offer tiles' titles. */
    @Test
    public void theDarkThemesTextsCanBeRead() throws Exception {
        // Signs in with the number 0400000001 chosen, which the account screens below need.
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        // Saved before any screen is built, so every screen inflates in the dark theme.
        AppTestSupport.saveDarkTheme();
        try {
            RecyclerView services = Robolectric.buildActivity(ServiceListActivity.class).setup().get().findViewById(R.id.recyclerView_service_list);
            services.measure(0, 0);
            services.layout(0, 0, 1000, 5000);
            // 4.5 is the WCAG AA minimum contrast ratio for normal-size text. The same bar is used
            // for every text checked here.
            assertTrue(AppTestSupport.contrastOnBackground(services.getChildAt(0).findViewById(R.id.texView_serviceList_name)) >= 4.5);
            // The launch mode extra is passed as the test gives it.
            SetPinActivity pin = Robolectric.buildActivity(SetPinActivity.class, new Intent().putExtra("KEY_SETPIN_LAUNCH_MODE", 2001)).setup().get();
            // The first child of the dot row stands for one PIN dot.
            assertTrue(AppTestSupport.contrastOnBackground((TextView) ((ViewGroup) pin.findViewById(R.id.layout_dot)).getChildAt(0)) >= 4.5);
            EditText serial = Robolectric.buildActivity(ActivationActivity.class).setup().get().findViewById(R.id.editText_activation_simSerial);
            serial.setText("8961000000000050029"); // a whole serial, which the screen paints white
            assertTrue(AppTestSupport.contrastOnBackground(serial) >= 4.5);
            RecyclerView recharges = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get().findViewById(R.id.listView_rechargeHistory);
            // The recharge history arrives asynchronously, so rows exist only once an adapter has
            // been set.
            SignedIn.waitFor(() -> recharges.getAdapter() != null);
            recharges.measure(0, 0);
            recharges.layout(0, 0, 1000, 3000);
            assertTrue(AppTestSupport.contrastOnBackground(recharges.getChildAt(0).findViewById(R.id.textView_listV2_label)) >= 4.5);
            // Tabs.choose selects tab index 3 of the prepaid screen and returns the fragment whose
            // view holds the offer tiles.
            ViewGroup tiles = Tabs.choose(Robolectric.buildActivity(PrepaidActivity.class).setup().get(), 3).getView().findViewById(R.id.linear_offersTiles);
            // Tiles are added only after the offers load, so child 0 would be null without this
            // wait.
            SignedIn.waitFor(() -> tiles.getChildCount() > 0);
            assertTrue(AppTestSupport.contrastOnBackground(tiles.getChildAt(0).findViewById(R.id.textView_offers_title)) >= 4.5);
        } finally {
            // Runs even when an assertion fails, putting back default DarkModeSettings so later
            // tests do not inherit the dark theme.
            ThemePreferences.saveThemeSettings(new DarkModeSettings()); // the preferences outlive the test
        }
    }
}
