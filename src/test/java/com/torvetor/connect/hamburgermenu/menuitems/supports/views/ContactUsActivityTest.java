/*
 * Checks the Contact us screen, the call-back screen it leads to, and the way into Contact us from
 * the sign-in screen's user-not-found dialog. The first test compares the Mobile app button with
 * the third action in the application's settings, taps it, builds the call-back screen from the
 * started intent and uses callBackMessage to pick a provider and read the dialog that follows. The
 * second test starts the backend, stores a session, launches sign-in and clicks the link span in
 * the dialog's message whose text is contact us, then checks which screen was started.
 */
package com.torvetor.connect.hamburgermenu.menuitems.supports.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.login.views.LoginActivity;
import com.torvetor.connect.settings.models.SettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/**
 * Contact us offers the actions the settings list; the mobile app one goes on to the call-back screen, whose message
 * depends on the provider picked: our own network's or another's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ContactUsActivityTest {



    @Test
    public void showsTheSettingsActionsAndOpensTheCallBackScreen() throws Exception {
        // Signed in before the screen is built, so settings and session exist when it sets up.
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The expected button text comes from the application's settings as loaded after setup.
        SettingsResponse.ContactUs contactUs = ((CommonApplication) RuntimeEnvironment.getApplication()).getSettings().getContactUs();

        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        assertEquals(View.GONE, activity.findViewById(ResourceIds.imageView_header_back).getVisibility()); // its code wires no back arrow; Close closes
        Button mobileApp = activity.findViewById(ResourceIds.action_mobileApp);
        // Index 2 is the third action in the settings list; the button must show that action's
        // text.
        assertEquals(contactUs.getActions().get(2).getText(), mobileApp.getText().toString());
        mobileApp.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactUsChildActivity.class.getName(), next.getComponent().getClassName());
        // Contact us finishes itself once it has started the call-back screen.
        assertTrue(activity.isFinishing());

        ContactUsChildActivity callBack = Robolectric.buildActivity(ContactUsChildActivity.class, next).setup().get();
        AppTestSupport.assertUsable(callBack.getWindow().getDecorView());
        ((EditText) callBack.findViewById(ResourceIds.editText_contactUs_phoneNumber)).setText("0400000001");
        // Our own network's provider leads to the dialog under the mobile app tag; the other
        // provider leads to the plans dialog.
        assertEquals("This number is on our network already; there is nothing more to do.", callBackMessage(callBack, "Examplemart", StringResourceIds.contactUs_tag_mobileApp));
        assertEquals("This number is with another provider. See our plans to bring it over to us.", callBackMessage(callBack, "Kestrel Mobile", StringResourceIds.contactUs_child_tag_edmPlans));
    }

    /** Picks the provider from the call-back screen's list, taps Continue and returns the message of the dialog shown under the tag. */
    private static String callBackMessage(ContactUsChildActivity callBack, String name, int tag) {
        Spinner providers = callBack.findViewById(ResourceIds.spinner_contactUs_provider);
        // Scans every entry and selects the one equal to the name; if none matches, the current
        // selection stays.
        for (int i = 0; i < providers.getCount(); i++) {
            if (name.equals(providers.getItemAtPosition(i))) {
                providers.setSelection(i);
            }
        }
        // Runs pending main-looper work so the selection has taken effect before Continue's
        // enabled state is checked.
        ShadowLooper.idleMainLooper();
        Button next = callBack.findViewById(ResourceIds.action_continue);
        assertTrue(next.isEnabled());
        next.performClick();
        // Returns the hyperlink text from the arguments of the dialog found under the given tag.
        return SignedIn.dialog(callBack, callBack.getString(tag)).getArguments().getString(callBack.getString(StringResourceIds.key_dialog_hyperlink));
    }

    /** The way in: a stored session whose customer the operator no longer holds gets the user-not-found dialog at the start; its contact us link opens Contact us. */
    @Test
    public void userNotFoundDialogAtTheStartLinksToContactUs() throws Exception {
        // The backend must be up before the stored session is checked at launch.
        AppTestSupport.startBackend();
        AppTestSupport.signIn("pat@example.com", "Gone#Away4");
        // Sign-in is built from the app's launch intent, which is where the session check happens.
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, AppTestSupport.launch()).setup().get();
        String tag = signIn.getString(StringResourceIds.dialog_tag_userNotFound);
        SignedIn.waitFor(() -> SignedIn.dialog(signIn, tag) != null);
        TextView text = ((DialogFragment) SignedIn.dialog(signIn, tag)).getView().findViewById(ResourceIds.textView_dialog_message);
        // Cast to Spanned so the message's ClickableSpans can be listed.
        Spanned message = (Spanned) text.getText();
        for (ClickableSpan link : message.getSpans(0, message.length(), ClickableSpan.class)) {
            // Only the span covering exactly the words contact us is clicked; any other link in
            // the message is skipped.
            if ("contact us".equals(message.subSequence(message.getSpanStart(link), message.getSpanEnd(link)).toString())) {
                link.onClick(text);
            }
        }
        assertEquals(ContactUsActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }
}
