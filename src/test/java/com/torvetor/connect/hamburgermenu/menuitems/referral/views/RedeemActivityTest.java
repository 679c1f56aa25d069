/*
 * Drives the referral Redeem screen under Robolectric: each test starts signed in, types codes
 * into the screen's own field, taps Submit and reads the outcome from the dialogs the activity
 * shows under string-resource tags. The private helpers all act on the shared activity field, so a
 * test that reaches Redeem another way must reassign it first, as the deep-link test does. Replies
 * are asynchronous, so each check first calls waitFor on a condition and only then asserts, which
 * keeps the assertion from running before the dialog exists.
 */
package com.torvetor.connect.hamburgermenu.menuitems.referral.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.dialog;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.message;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.splash.views.DeepLinkActivity;
import com.torvetor.connect.splash.views.SplashActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/** Redeeming a friend's referral code against the backend stand-in, and the referral terms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class RedeemActivityTest {

    /**
     * Screen under test: openScreen sets it before every test, the deep-link test replaces it, and
     * submit, successShown and error all read it.
     */
    private RedeemActivity activity;



    @Before
    public void openScreen() throws Exception {
        // Runs before the activity is built, so the screen starts with this customer's signed-in
        // session.
        MenuSession.signIn("sam@example.com", "Harbour!77", "0400000003");
        // setup() runs create, start and resume, so the views exist and can be clicked at once.
        activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
    }

    /**
     * Fills the code field and taps Submit without waiting for the reply; callers wait on a dialog
     * afterwards.
     */
    private void submit(String code) {
        ((EditText) activity.findViewById(ResourceIds.editText_redeem)).setText(code);
        activity.findViewById(ResourceIds.action_submit).performClick();
    }

    /**
     * True if a success dialog is found under either tag, the disabled or the enabled variant, so
     * either reply passes.
     */
    private boolean successShown() {
        return dialog(activity, activity.getString(StringResourceIds.referral_tag_postResponse_success_disabled)) != null
                || dialog(activity, activity.getString(StringResourceIds.referral_tag_postResponse_success_enabled)) != null;
    }

    /**
     * Text that message reads from whatever dialog is found under the error tag.
     */
    private String error() {
        return message(dialog(activity, activity.getString(StringResourceIds.dialog_tag_error)));
    }

    @Test
    public void redeemsAFriendsCodeOnce() throws Exception {
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        // The first redeem of this code on this service is expected to succeed.
        submit("ALEX10");
        waitFor(this::successShown);
        assertTrue(successShown());

        // The same code on the same service a second time must be refused, and the error dialog
        // carries the reply's wording.
        submit("ALEX10");
        waitFor(() -> dialog(activity, activity.getString(StringResourceIds.dialog_tag_error)) != null);
        assertEquals("A referral code has already been redeemed on this service.", error());
    }

    /** A friend's shared link opens Redeem on the account with the code filled in; the redeemed code shows the credit of a postpaid service. */
    @Test
    public void friendsLinkFillsTheCodeAndRedeemingShowsTheCredit() throws Exception {
        // the link's own way: the splash it starts, then the account screen the splash opens, then Redeem (notifications allowed before, so nothing else opens)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Each activity is built from the intent its predecessor started, so the code in the
        // link's query travels through splash and account screens to Redeem.
        Intent splash = AppTestSupport.nextStarted(Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("torvetorconnect://open?referralcode=ALEX10"))).setup().get());
        Intent account = AppTestSupport.nextStarted(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        // For this customer the splash is expected to open the postpaid account screen.
        assertEquals(PostpaidActivity.class.getName(), account.getComponent().getClassName());
        Intent redeem = AppTestSupport.nextStarted(Robolectric.buildActivity(PostpaidActivity.class, account).setup().get());
        assertEquals(RedeemActivity.class.getName(), redeem.getComponent().getClassName());
        // Reassigned so successShown and the other helpers now look at this instance.
        activity = Robolectric.buildActivity(RedeemActivity.class, redeem).setup().get();
        assertEquals("ALEX10", ((EditText) activity.findViewById(ResourceIds.editText_redeem)).getText().toString());

        // Submit is clicked directly rather than through submit, so the prefilled code is the one
        // sent.
        activity.findViewById(ResourceIds.action_submit).performClick();
        waitFor(this::successShown);
        // Only the disabled-variant dialog is read; its arguments bundle keys are themselves
        // string resources.
        Bundle shown = dialog(activity, activity.getString(StringResourceIds.referral_tag_postResponse_success_disabled)).getArguments();
        assertEquals("Code redeemed", shown.getString(activity.getString(StringResourceIds.key_dialog_title)));
        // startsWith allows the hyperlink text to continue after this sentence.
        assertTrue(shown.getString(activity.getString(StringResourceIds.key_dialog_hyperlink)).startsWith("Your friend's referral code has been redeemed: $10 credit will come off your next bill."));
    }

    @Test
    public void termsLinkShowsTheReferralTerms() {
        activity.findViewById(ResourceIds.textView_referralTC).performClick();
        // getNextStartedActivity hands back the intent the click started without running it; the
        // terms screen is built from it next.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ReferralTnCActivity terms = Robolectric.buildActivity(ReferralTnCActivity.class, next).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // Collects every view whose text contains the terms string.
        terms.getWindow().getDecorView().findViewsWithText(shown, terms.getString(com.torvetor.connect.R.string.referral_tnc), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match, and it must be visible on screen.
        assertTrue(shown.size() == 1 && shown.get(0).isShown());
    }

    @Test
    public void blankOrUnknownCodesAreRefused() throws Exception {
        // Spaces only: the error is asserted with no wait, so the screen must reject it
        // synchronously.
        submit("   ");
        assertEquals(activity.getString(StringResourceIds.referral_err_notValid), error());

        submit("NOPE99");
        // The blank attempt's error dialog is still there, so the wait is on its message changing
        // rather than on a dialog appearing.
        waitFor(() -> !activity.getString(StringResourceIds.referral_err_notValid).equals(error()));
        assertEquals("The referral code NOPE99 is not valid.", error());
    }
}
