package com.torvetor.connect.product.tabs.options.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.tabs.options.models.v2.Option;
import com.torvetor.connect.product.tabs.myaccount.views.PlanDetailsV2Activity;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.changepassword.views.ChangePasswordActivity;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.views.NotificationCentreActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.cancelservice.views.CancelServiceActivity;
import com.torvetor.connect.hamburgermenu.menuitems.cancelservice.views.CancelServiceActivityTest;
import com.torvetor.connect.hamburgermenu.menuitems.changeplan.views.ChangePlanActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changeplan.views.ChangePlanActivityTest;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.PrepaidActivity;
import com.torvetor.connect.splash.views.SplashActivity;
import com.torvetor.connect.product.views.ProductsActivity;

import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The options tab: the settings' option groups; an option with a sub-menu opens its details, whose items open their screens;
 * the search lists the items whose keywords match. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTabTest {

    @Test
    public void optionOpensItsMenuAndAnItemItsScreen() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        View tab = Tabs.choose(screen, 4).getView();

        ArrayList<View> option = new ArrayList<>();
        tab.findViewsWithText(option, "Manage my service", View.FIND_VIEWS_WITH_TEXT);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the user reads the tab: room for the title, its arrow at the row's end
        com.torvetor.connect.AppTestSupport.assertUsable(tab);
        TextView title = (TextView) option.get(0);
        assertTrue(title.getPaint().measureText("Manage my service") <= title.getWidth());
        View arrow = ((View) title.getParent()).findViewById(R.id.imageView_optionsMenu_arrow);
        assertTrue(arrow.getLeft() >= title.getRight() && arrow.getRight() <= tab.getWidth());
        OptionsMenuDetailActivity menu = manageMyService(screen, "Change password");
        assertEquals("Manage my service", ((TextView) menu.findViewById(R.id.textView_header_title)).getText().toString());
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(OptionsMenuDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName()); // started before it
    }

    /** An item of the settings' menu that comes without an action type still lists with its title (it crashed the list). */
    @Test
    public void aMenuItemWithoutAnActionTypeIsListed() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        ArrayList<View> option = new ArrayList<>();
        Tabs.choose(screen, 4).getView().findViewsWithText(option, "Manage my service", View.FIND_VIEWS_WITH_TEXT);
        tap(option.get(0));
        Intent details = shadowOf(screen).getNextStartedActivity();
        String key = screen.getString(R.string.options_key_menuDetails);
        Option manage = details.getParcelableExtra(key);
        for (Option item : manage.getMenu()) {
            if ("Change password".equals(item.getTitle())) {
                item.setActionType(null); // as the settings send an item without "actionType"
            }
        }
        details.putExtra(key, manage);

        OptionsMenuDetailActivity menu = Robolectric.buildActivity(OptionsMenuDetailActivity.class, details).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerView_optionsMenu);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        ArrayList<View> row = new ArrayList<>();
        list.findViewsWithText(row, "Change password", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, row.size());
    }

    /** In the dark theme (saved as the menu's "Dark theme" switch saves it) the tab's rows, its search, its footer and the
     * "Manage my service" list read at 4.5:1 or more on what lies behind them. */
    @Test
    public void darkThemeTextsCanBeRead() throws Exception {
        AppTestSupport.saveDarkTheme();
        try {
            ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
            View tab = Tabs.choose(screen, 4).getView();
            ArrayList<View> row = new ArrayList<>();
            tab.findViewsWithText(row, "Manage my service", View.FIND_VIEWS_WITH_TEXT);
            EditText search = tab.findViewById(R.id.editText_options_search);
            RecyclerView list = manageMyService(screen, "").findViewById(R.id.recyclerView_optionsMenu);
            for (TextView text : new TextView[] {(TextView) row.get(0), search, tab.findViewById(R.id.textView_version_name),
                    list.getChildAt(0).findViewById(R.id.textView_option_menu_detail)}) {
                assertTrue(text.getText().toString(), AppTestSupport.contrastOnBackground(text) >= 4.5);
            }
            assertTrue(ColorUtils.calculateContrast(search.getCurrentHintTextColor(), ((ColorDrawable) tab.getBackground()).getColor()) >= 4.5);
        } finally {
            ThemePreferences.saveThemeSettings(new DarkModeSettings()); // the preferences outlive the test
        }
    }

    /** A finger's tap on the middle of the view, delivered to the screen as a touch. */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the tab's opening scroll has ended
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFindsMenuItemsByTheirKeywords() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        View tab = Tabs.choose(screen, 4).getView();
        EditText search = tab.findViewById(R.id.editText_options_search);

        search.setText("Sign Network"); // any word of the query; keywords compared in lower case
        ArrayList<View> found = new ArrayList<>();
        tab.findViewsWithText(found, "Change password", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.clear();
        tab.findViewsWithText(found, "Coverage", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(View.GONE, tab.findViewById(R.id.include_footer_chatUs).getVisibility());

        search.setText("roaming"); // no option has it: nothing listed, the FAQ link instead
        assertEquals(0, ((ViewGroup) tab.findViewById(R.id.linear_view_container)).getChildCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.include_footer_support_faq).getVisibility());
    }

    /** Two spaces between words make no empty word that matches every item. */
    @Test
    public void aDoubleSpaceInTheSearchMatchesNothingMore() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        View tab = Tabs.choose(screen, 4).getView();
        ((EditText) tab.findViewById(R.id.editText_options_search)).setText("roaming  abroad");
        assertEquals(0, ((ViewGroup) tab.findViewById(R.id.linear_view_container)).getChildCount());
    }

    /** The payment centre opened from "Manage my service" ends with 92: the details pass it on, and the products screen shows its account tab. */
    @Test
    public void paymentCentreFromTheMenuDetailsComesBackToTheAccountTab() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        OptionsMenuDetailActivity menu = manageMyService(screen, "Payment centre");
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, 92, null); // e.g. its "Make payment"

        assertEquals(92, shadowOf(menu).getResultCode());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 92, null);
        assertEquals(0, ((TabHost) screen.findViewById(R.id.fragment_tab_host)).getCurrentTab());
        View account = Tabs.choose(screen, 0).getView();
        SignedIn.waitFor(() -> account.findViewById(R.id.linear_view_container).isShown()); // the account loaded again
        assertFalse(screen.getSupportFragmentManager().findFragmentByTag("tab4").isVisible()); // no options list over it
    }

    /** Plan details from "Manage my service" (prepaid): its Recharge comes back through the details and opens the recharge tab. */
    @Test
    public void planDetailsRechargeFromTheMenuDetailsOpensTheRechargeTab() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        OptionsMenuDetailActivity menu = manageMyService(screen, "Plan details");
        Intent details = shadowOf(menu).getNextStartedActivityForResult().intent;
        PlanDetailsV2Activity plan = Robolectric.buildActivity(PlanDetailsV2Activity.class, details).setup().get();
        plan.findViewById(R.id.action_myAccount_plan_recharge).performClick();
        passesOnToTheRechargeTab(screen, menu, details, plan);
    }

    /** The notification centre from "Manage my service": its "Recharge now" (92) comes back through the details and opens the recharge tab. */
    @Test
    public void notificationCentreRechargeNowFromTheMenuDetailsOpensTheRechargeTab() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        OptionsMenuDetailActivity menu = manageMyService(screen, "Notification centre");
        Intent centreIntent = shadowOf(menu).getNextStartedActivityForResult().intent;
        NotificationCentreActivity centre = Robolectric.buildActivity(NotificationCentreActivity.class, centreIntent).setup().get();
        ArrayList<View> rechargeNow = new ArrayList<>();
        SignedIn.waitFor(() -> {
            centre.getWindow().getDecorView().findViewsWithText(rechargeNow, "Recharge now", View.FIND_VIEWS_WITH_TEXT);
            return !rechargeNow.isEmpty();
        });
        rechargeNow.get(0).performClick();
        passesOnToTheRechargeTab(screen, menu, centreIntent, centre);
    }

    /** Cancel service from "Manage my service" (alex's postpaid 0400000002): its OK (91) comes back through the details, and the app goes on as after sign-in, to the remaining prepaid service. */
    @Test
    public void cancelServiceFromTheMenuDetailsGoesOnToTheRemainingService() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000002");
        CommonApplication.getPreferences().edit().putString(screen.getString(R.string.key_preferences_login_response),
                new Gson().toJson(CommonApplication.getInstance().getLoginResponse())).commit(); // kept as the sign-in keeps it
        SignedIn.waitFor(() -> CommonApplication.getPreferences().contains(screen.getString(R.string.key_preferences_myAccountResponse)));
        OptionsMenuDetailActivity menu = manageMyService(screen, "Cancel service");
        SignedIn.waitFor(() -> CancelServiceActivity.class.getName().equals(shadowOf(menu).peekNextStartedActivity().getComponent().getClassName()));
        Intent request = shadowOf(menu).getNextStartedActivity(); // after the account's early termination charge
        CancelServiceActivity cancel = Robolectric.buildActivity(CancelServiceActivity.class, request).setup().get();
        CancelServiceActivityTest.confirm(cancel);
        SignedIn.press(cancel, cancel.getString(R.string.cancelService_tag_apiRequest_success), R.id.action_dialog_positive);

        passBack(screen, menu, request, cancel);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the screens started before the restart
        }
        Intent next = AppTestSupport.nextStarted(Robolectric.buildActivity(SplashActivity.class, restart).setup().get());
        assertEquals(PrepaidActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Change plan from "Manage my service": its 96 comes back through the details, and the account tab loads again. */
    @Test
    public void changePlanFromTheMenuDetailsLoadsTheAccountTabAgain() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000002");
        SignedIn.waitFor(() -> CommonApplication.getPreferences().contains(screen.getString(R.string.key_preferences_myAccountResponse)));
        OptionsMenuDetailActivity menu = manageMyService(screen, "Change plan");
        Intent request = shadowOf(menu).getNextStartedActivityForResult().intent;
        ChangePlanActivity change = Robolectric.buildActivity(ChangePlanActivity.class, request).setup().get();
        ViewGroup plans = change.findViewById(R.id.linear_changePlanView);
        SignedIn.waitFor(() -> plans.getChildCount() > 0);
        plans.getChildAt(0).findViewById(R.id.button_addons_purchase_add).performClick();
        ChangePlanActivityTest.confirm(change, change.getString(R.string.changePlan_tag_confirmation_contract));
        SignedIn.press(change, change.getString(R.string.changePlan_tag_request2_success), R.id.action_dialog_positive);

        passBack(screen, menu, request, change);
        assertEquals(0, ((TabHost) screen.findViewById(R.id.fragment_tab_host)).getCurrentTab());
    }

    /** "Switch service" in "Manage my service" offers the services, as the side menu's "Change account" does; the chosen one opens. */
    @Test
    public void switchServiceOffersTheServices() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        OptionsMenuDetailActivity menu = manageMyService(screen, "Switch service");
        menu.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the dialog is laid out
        View dialog = ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("AccountSelection")).getDialog().getWindow().getDecorView();
        AppTestSupport.assertUsable(dialog);
        assertTrue(dialog.getWidth() > 200); // wide enough for "My phone / 0400 000 001" (its theme once left it 56 px)
        Tabs.pickService(menu, 1); // 0400000002, postpaid

        assertEquals(PostpaidActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen that ended hands its result to the menu details, which pass it on to the products screen. */
    private static void passBack(ProductsActivity screen, OptionsMenuDetailActivity menu, Intent request, Activity ended) {
        shadowOf(menu).receiveResult(request, shadowOf(ended).getResultCode(), null);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, shadowOf(menu).getResultCode(), null);
    }

    /** The screen the menu details started (request) ended; its result goes back through the details, whose result opens the recharge tab. */
    private static void passesOnToTheRechargeTab(ProductsActivity screen, OptionsMenuDetailActivity menu, Intent request, Activity ended) throws Exception {
        passBack(screen, menu, request, ended);
        SignedIn.waitFor(() -> ((TabHost) screen.findViewById(R.id.fragment_tab_host)).getCurrentTab() == 1);
        assertEquals(1, ((TabHost) screen.findViewById(R.id.fragment_tab_host)).getCurrentTab());
    }

    /** Opens "Manage my service" on the options tab and taps its item with this title. */
    private static OptionsMenuDetailActivity manageMyService(ProductsActivity screen, String item) throws Exception {
        ArrayList<View> option = new ArrayList<>();
        Tabs.choose(screen, 4).getView().findViewsWithText(option, "Manage my service", View.FIND_VIEWS_WITH_TEXT);
        tap(option.get(0));
        OptionsMenuDetailActivity menu = Robolectric.buildActivity(OptionsMenuDetailActivity.class, shadowOf(screen).peekNextStartedActivity()).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerView_optionsMenu);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (item.contentEquals(((TextView) row.findViewById(R.id.textView_option_menu_detail)).getText())) {
                row.performClick();
            }
        }
        return menu;
    }
}
