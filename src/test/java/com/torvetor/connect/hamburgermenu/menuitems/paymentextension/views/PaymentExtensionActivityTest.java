/*
 * Drives the payment extension screen through Robolectric, with requests sent through MenuSession.
 * A bill is fetched by posting the eligibility request and put into the launching intent as JSON.
 * The screen is built from that intent, and the test ticks consent, continues and confirms the
 * dialog. The same intent is used a second time, so the second run asks to extend a bill the first
 * run already extended and must end in the failure dialog with its filtered message.
 */
package com.torvetor.connect.hamburgermenu.menuitems.paymentextension.views;

import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.dialog;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.message;
import static com.torvetor.connect.hamburgermenu.menuitems.MenuSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionEligibleResponse;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionInvoiceRequest;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.HttpMethod;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.StringUtils;

/** Extending the due date of a postpaid bill against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PaymentExtensionActivityTest {



    /** The screen as the account opens it: with the bill that the eligibility check returned. */
    private static Intent screenFor(ServiceListResponse.Subscriptions service) {
        // Posts an empty PaymentExtensionInvoiceRequest to the service's eligibility URL, and the
        // cast takes the reply as a PaymentExtensionEligibleResponse.
        PaymentExtensionEligibleResponse eligible = (PaymentExtensionEligibleResponse) MenuSession.send(HttpMethod.POST,
                service.getCanPaymentExtensionURL(), new PaymentExtensionInvoiceRequest(),
                PaymentExtensionEligibleResponse.class, PaymentExtensionInvoiceRequest.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentExtensionActivity.class);
        // The key and the Gson JSON form used here must match what PaymentExtensionActivity reads
        // from its intent.
        intent.putExtra(RuntimeEnvironment.getApplication().getString(StringResourceIds.paymentExtension_key_invoice),
                new Gson().toJson(eligible.getInvoices()));
        return intent;
    }

    /**
     * The order matters. Continue is disabled until the checkbox is ticked, and onPositiveClick is
     * called directly on the dialog found by its tag, so that dialog must already be showing after
     * the Continue click.
     */
    private static void extend(PaymentExtensionActivity activity) {
        activity.findViewById(ResourceIds.checkBox_paymentExtension).performClick();
        activity.findViewById(ResourceIds.action_continue).performClick();
        activity.onPositiveClick((DialogFragment) dialog(activity, activity.getString(StringResourceIds.paymentExtension_popup_tag)));
    }

    @Test
    public void extendsABillOnceAfterConsent() throws Exception {
        // The returned subscription supplies the URLs for both the eligibility call and the bills
        // call below.
        ServiceListResponse.Subscriptions service = MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000002");
        Intent screen = screenFor(service);
        PaymentExtensionActivity activity = Robolectric.buildActivity(PaymentExtensionActivity.class, screen).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        TextView next = activity.findViewById(ResourceIds.action_continue);
        // Continue starts disabled, and its colour is kept so the test can show later that
        // enabling it also changes its look.
        assertFalse(next.isEnabled());
        int disabled = next.getCurrentTextColor();
        // the bill's due date as the bills tab shows it (MyBillsFragment: the app's zone)
        long due = ((MyBillsResponse) MenuSession.send(HttpMethod.GET, service.getInvoiceDetailsURL(), null, MyBillsResponse.class, Object.class)).getInvoices().get(0).getDueDate();
        // The expected text is built with the same formatter, format string and removeDots, so it
        // follows the format resource rather than a fixed date.
        assertEquals(StringUtils.removeDots(DateUtils.formatTimestampSydney(due, activity.getString(StringResourceIds.format_mybill_date))),
                ((TextView) activity.findViewById(ResourceIds.textView_paymentExtension_invoiceDueDate)).getText().toString());

        extend(activity);
        // The colour is compared after consent, when the checkbox has already enabled Continue.
        assertNotEquals("Continue looks the same before consent", disabled, next.getCurrentTextColor());
        String success = activity.getString(StringResourceIds.paymentExtension_tag_apiRequest_success);
        // The request completes asynchronously, so waitFor polls until the dialog with the success
        // tag is attached.
        waitFor(() -> dialog(activity, success) != null);
        assertTrue(message(dialog(activity, success)).startsWith("Your bill "));

        // A fresh screen built from the same intent carries the invoice that was just extended.
        PaymentExtensionActivity again = Robolectric.buildActivity(PaymentExtensionActivity.class, screen).setup().get();
        extend(again);
        String failed = again.getString(StringResourceIds.paymentExtension_tag_apiRequest_failed);
        // If a success dialog appeared here instead, this wait would not end, because only the
        // failure tag is looked for.
        waitFor(() -> dialog(again, failed) != null);
        // the settings' error filter for the stand-in's refusal (already_extended), with its help link
        assertEquals("This bill has already been extended once. " + SignedIn.BASE + "faq/paymenthelp lists the other ways to pay.",
                message(dialog(again, failed)));
    }
}
