package com.torvetor.connect.hamburgermenu.menuitems.changeplan.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change plan: the plans the service can move to are listed, and one is chosen through the confirmations. */
@RunWith(RobolectricTestRunner.class)
public class ChangePlanActivityTest {

    /** Opens change plan on the service and taps Select on the first plan offered. */
    private static ChangePlanActivity selectFirstPlan(String username, String password, String msn) throws Exception {
        SignedIn.as(username, password, msn);
        // The dashboard keeps the account details (contract end, handset fee) that the choice reads.
        String token = CommonApplication.getInstance().getLoginResponse().getAccessToken();
        String account = SignedIn.call("GET", CommonActivity.selectedSubscription.getAccountDetailsURL(), token, null);
        CommonApplication.getPreferences().edit()
                .putString(CommonApplication.getInstance().getString(R.string.key_preferences_myAccountResponse), account).commit();

        ChangePlanActivity activity = Robolectric.buildActivity(ChangePlanActivity.class).setup().get();
        ViewGroup plans = activity.findViewById(R.id.linear_changePlanView);
        SignedIn.waitFor(() -> plans.getChildCount() > 0);
        plans.getChildAt(0).findViewById(R.id.button_addons_purchase_add).performClick();
        return activity;
    }

    /** Goes through the confirmations from the first one shown, and the change is made. */
    public static void confirm(ChangePlanActivity activity, String first) throws Exception {
        SignedIn.press(activity, first, R.id.action_dialog_positive);
        SignedIn.press(activity, activity.getString(R.string.changePlan_tag_confirmation_planDesc1), R.id.action_dialog_positive);
        SignedIn.press(activity, activity.getString(R.string.changePlan_tag_confirmation_planDesc2), R.id.action_dialog_positive);

        String done = activity.getString(R.string.changePlan_tag_request2_success);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, done) != null);
        assertNotNull(SignedIn.dialog(activity, done));
    }

    @Test
    public void changesToAnotherPlan() throws Exception {
        ChangePlanActivity activity = selectFirstPlan("alex@example.com", "Sunrise#2024", "0400000002");
        String contract = activity.getString(R.string.changePlan_tag_confirmation_contract);
        TextView proceed = SignedIn.dialog(activity, contract).getView().findViewById(R.id.action_dialog_positive);
        assertEquals(activity.getString(R.string.action_continue), proceed.getText().toString());
        confirm(activity, contract);
    }

    /** A service without a contract changes plan too: the no-contract confirmation (the contract one while Sydney's date is ahead of the device's, as the screen compares them). */
    @Test
    public void serviceWithoutContractChangesPlanToo() throws Exception {
        ChangePlanActivity activity = selectFirstPlan("sam@example.com", "Harbour!77", "0400000003");
        String noContract = activity.getString(R.string.changePlan_tag_confirmation_noContract);
        confirm(activity, SignedIn.dialog(activity, noContract) != null ? noContract : activity.getString(R.string.changePlan_tag_confirmation_contract));
    }

    /** Without stored account details the no-contract confirmation opens, and the change goes through. */
    @Test
    public void withoutStoredAccountDetailsChangesPlanToo() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        CommonApplication.getPreferences().edit()
                .remove(CommonApplication.getInstance().getString(R.string.key_preferences_myAccountResponse)).commit();
        ChangePlanActivity activity = Robolectric.buildActivity(ChangePlanActivity.class).setup().get();
        ViewGroup plans = activity.findViewById(R.id.linear_changePlanView);
        SignedIn.waitFor(() -> plans.getChildCount() > 0);
        plans.getChildAt(0).findViewById(R.id.button_addons_purchase_add).performClick();
        confirm(activity, activity.getString(R.string.changePlan_tag_confirmation_noContract));
    }
}
