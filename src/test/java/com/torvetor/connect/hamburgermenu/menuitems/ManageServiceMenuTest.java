/*
 * Drives a full sign-in from the launcher through two-step verification to the products dashboard.
 * It then opens the options tab's menu and clicks each row in adapter order. For each row it
 * records the label and what the row started: the activity's short class name, the data string for
 * an intent with no component, or "-" when nothing started. The joined list must equal the
 * expected list exactly, so a change in order, label or target fails the test.
 */
package com.torvetor.connect.hamburgermenu.menuitems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.login.views.LoginActivity;
import com.torvetor.connect.login.views.TwoStepsVerificationActivity;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.tabs.options.views.OptionsMenuDetailActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * From the app's start (which loads the settings): sign in on the sign-in screen, and the options tab's
 * "Manage my service" menu opens each of its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageServiceMenuTest {

    /**
     * Builds whatever activity the intent names, looked up by class name. The intent must carry an
     * explicit component, and the class must be an Activity or asSubclass throws.
     */
    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The screen the menu has started, passing over the system's permission prompts. */
    private static Intent screenOpened(Activity menu) {
        // Peeks without consuming and removes only permission prompts, so the screen's own intent
        // stays queued for the caller. Returns null when nothing else was started.
        while (shadowOf(menu).peekNextStartedActivity() != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(shadowOf(menu).peekNextStartedActivity().getAction())) {
            shadowOf(menu).getNextStartedActivity();
        }
        return shadowOf(menu).peekNextStartedActivity();
    }

    @Test
    public void fromTheStartEachItemOpensItsScreen() throws Exception {
        AppTestSupport.startBackend();
        // The launch intent opens the sign-in screen, which is where sign-in begins.
        LoginActivity login = (LoginActivity) open(AppTestSupport.launch());
        ((EditText) login.findViewById(R.id.editText_login_userId)).setText("sam@example.com");
        ((EditText) login.findViewById(R.id.editText_login_password)).setText("Harbour!77");
        login.findViewById(R.id.action_login).performClick();
        TwoStepsVerificationActivity twoSteps = (TwoStepsVerificationActivity) open(AppTestSupport.nextStarted(login));
        // The code is first sent, and the validate section becomes visible only once the reply
        // arrives, which is why the test waits for it before entering the code.
        twoSteps.findViewById(R.id.action_next).performClick();
        View validate = twoSteps.findViewById(R.id.include_two_steps_verification_validate);
        twoSteps.findViewById(R.id.include_two_steps_verification_send).findViewById(R.id.action_send).performClick();
        SignedIn.waitFor(() -> validate.getVisibility() == View.VISIBLE);
        ((EditText) validate.findViewById(R.id.editText_twoFacAuthV2_otp)).setText("135790");
        validate.findViewById(R.id.action_validate).performClick();
        ProductsActivity screen = (ProductsActivity) open(AppTestSupport.nextStarted(twoSteps));
        ViewGroup usage = screen.findViewById(R.id.include_myaccount_usage_v2).findViewById(R.id.linear_myAccount_values);
        SignedIn.waitFor(() -> usage.getChildCount() > 0); // the dashboard shows the account

        // Chooses the tab at index 4 and clicks its options header, which starts the menu screen.
        Tabs.choose(screen, 4).getView().findViewById(R.id.relative_options_child_header).performClick();
        OptionsMenuDetailActivity menu = (OptionsMenuDetailActivity) open(screenOpened(screen));
        // Removes the menu's intent from the products screen's queue once it has been opened.
        shadowOf(screen).getNextStartedActivity();
        assertEquals("Manage my service", ((TextView) menu.findViewById(R.id.textView_header_title)).getText().toString());
        AppTestSupport.assertUsable(menu.getWindow().getDecorView());
        RecyclerView list = menu.findViewById(R.id.recyclerView_optionsMenu);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row's view holder is created and bound straight from the adapter, so rows that
            // would lie off screen are also clicked.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            row.itemView.performClick();
            // Waits up to 20 rounds, each advancing the looper 100 ms and sleeping 20 ms, for a
            // row that starts its screen asynchronously.
            for (int wait = 0; wait < 20 && screenOpened(menu) == null; wait++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            Intent next = screenOpened(menu);
            // Consumes the started intent so the next row's check starts from an empty queue; on a
            // row that started nothing this returns null.
            shadowOf(menu).getNextStartedActivity();
            // The regex strips everything up to the last dot of the class name; an intent with no
            // component, such as a web link, is recorded by its data string instead.
            opened.add(((TextView) row.itemView.findViewById(R.id.textView_option_menu_detail)).getText() + " -> "
                    + (next == null ? "-" : next.getComponent() != null ? next.getComponent().getShortClassName().replaceAll(".*\\.", "")
                    : next.getDataString()));
        }
        // The dark-theme row's label comes from a resource, and its "-" records that the switch
        // starts no screen.
        assertEquals(String.join("\n", "Change plan -> ChangePlanActivity", "Change to prepaid -> ChangePrepaidActivity",
                "Change SIM -> ChangeSimActivity", "Change to eSIM -> ChangeESimActivity", "Order a SIM -> OrderSimActivity",
                "Change of ownership -> ChangeOwnershipAgreementActivity", "Cancel recurring add-ons -> DorlaLorActivity",
                "Gift data -> GiftDataActivity", "Holiday bonus -> QuanoVikActivity", "ZalteRen status -> ZalteRenStatusActivity",
                "Voicemail -> VoiceMailActivity", "Parental control -> ParentalControlActivity",
                "Marketing preferences -> MarketingPreferenceActivity", "Notification centre -> NotificationCentreActivity",
                "Change password -> ChangePasswordActivity", menu.getString(R.string.darkTheme_title) + " -> -", // the switch
                "Feedback -> FeedbackActivity", "Cancel service -> CancelServiceActivity", "Coverage -> CoverageActivity",
                "Payment centre -> PaymentCentreActivity", "Plan details -> PlanDetailsV2Activity", "Usage history -> UsageSearchActivity",
                "Help and FAQ -> InternalBrowserActivity", "Chat with us -> SupportActivity",
                "Financial assistance -> " + SignedIn.BASE + "faq/financialhelp", "Switch service -> -", // it offers the services (OptionsTabTest)
                "Log out -> -"), String.join("\n", opened));
    }
}
