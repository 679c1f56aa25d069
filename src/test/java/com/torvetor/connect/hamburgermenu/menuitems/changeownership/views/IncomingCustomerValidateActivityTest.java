/*
 * Checks the new owner's side of the handover. outgoingOwnerLink signs the outgoing owner in and
 * asks the backend directly for the link, then each test clears the login and opens that link
 * through DeepLinkActivity, which must start the code check. The submit helper builds a fresh code
 * check screen, types a code and presses submit without waiting, leaving each test to wait for its
 * own outcome.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.splash.views.DeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change of ownership, incoming: the new owner opens the owner's link, and their code is checked before the agreement. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCustomerValidateActivityTest {

    /**
     * Each call builds a new activity, so a wrong and a right attempt do not share screen state.
     */
    private static IncomingCustomerValidateActivity submit(String code) throws Exception {
        IncomingCustomerValidateActivity activity = Robolectric.buildActivity(IncomingCustomerValidateActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        ((EditText) activity.findViewById(R.id.editText_changeOwnership_otp)).setText(code);
        activity.findViewById(R.id.action_submit).performClick();
        return activity;
    }

    /** alex hands 0400000002 on: the link that the new owner's phone opens. */
    private static String outgoingOwnerLink() throws Exception {
        // Signing in gives the access token the ownership request needs.
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        JsonObject request = new JsonObject();
        request.addProperty("operation", "validateOtp");
        request.addProperty("customer", "outgoing");
        request.addProperty("otp", "246810");
        request.addProperty("password", "Sunrise#2024");
        // The relative path is prefixed with the backend base by SignedIn.call; the reply's
        // appLaunchURL is what the new owner's phone would open.
        String reply = SignedIn.call("POST", "ownership", CommonApplication.getInstance().getLoginResponse().getAccessToken(), request.toString());
        String link = JsonParser.parseString(reply).getAsJsonObject().get("appLaunchURL").getAsString();
        return link;
    }

    @Test
    public void theLinkOpensTheCodeCheckWhichAcceptsOnlyTheRightCode() throws Exception {
        String link = outgoingOwnerLink();
        CommonApplication.getInstance().setLoginResponse(new LoginResponse()); // the new owner's phone: nobody signed in

        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Only the activity DeepLinkActivity starts next is checked.
        assertEquals(IncomingCustomerValidateActivity.class.getName(), shadowOf(deepLink).getNextStartedActivity().getComponent().getClassName());

        // A wrong code brings the error dialog and leaves the screen open.
        IncomingCustomerValidateActivity wrong = submit("111111");
        String error = wrong.getString(R.string.dialog_tag_error);
        SignedIn.waitFor(() -> SignedIn.dialog(wrong, error) != null);
        assertFalse(wrong.isFinishing());

        IncomingCustomerValidateActivity right = submit("246810");
        // The right code finishes the screen and starts the agreement, once the check's answer has
        // arrived.
        SignedIn.waitFor(right::isFinishing);
        assertTrue(right.isFinishing());
        assertEquals(ChangeOwnershipAgreementActivity.class.getName(), shadowOf(right).getNextStartedActivity().getComponent().getClassName());
    }

    /** The new owner's phone has no stored login at all: the link still opens the code check, which accepts the code. */
    @Test
    public void theLinkWorksWithNoLoginStored() throws Exception {
        String link = outgoingOwnerLink();
        // A null login, unlike the empty LoginResponse in the other test, covers a phone that has
        // never stored one.
        CommonApplication.getInstance().setLoginResponse(null);

        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertEquals(IncomingCustomerValidateActivity.class.getName(), shadowOf(deepLink).getNextStartedActivity().getComponent().getClassName());

        IncomingCustomerValidateActivity right = submit("246810");
        SignedIn.waitFor(right::isFinishing);
        assertEquals(ChangeOwnershipAgreementActivity.class.getName(), shadowOf(right).getNextStartedActivity().getComponent().getClassName());
    }
}
