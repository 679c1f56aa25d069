package com.torvetor.connect.hamburgermenu.menuitems.supports.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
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

import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/** Contact us offers the actions the settings list; the mobile app one goes on to the call-back screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ContactUsActivityTest {



    @Test
    public void showsTheSettingsActionsAndOpensTheCallBackScreen() throws Exception {
        MenuSession.signIn("alex@example.com", "Sunrise#2024", "0400000001");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        SettingsResponse.ContactUs contactUs = ((CommonApplication) RuntimeEnvironment.getApplication()).getSettings().getContactUs();

        Button mobileApp = activity.findViewById(ResourceIds.action_mobileApp);
        assertEquals(contactUs.getActions().get(2).getText(), mobileApp.getText().toString());
        mobileApp.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactUsChildActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The way in: a stored session whose customer the operator no longer holds gets the user-not-found dialog at the start; its contact us link opens Contact us. */
    @Test
    public void userNotFoundDialogAtTheStartLinksToContactUs() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("pat@example.com", "Gone#Away4");
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, AppTestSupport.launch()).setup().get();
        String tag = signIn.getString(StringResourceIds.dialog_tag_userNotFound);
        SignedIn.waitFor(() -> SignedIn.dialog(signIn, tag) != null);
        TextView text = ((DialogFragment) SignedIn.dialog(signIn, tag)).getView().findViewById(ResourceIds.textView_dialog_message);
        Spanned message = (Spanned) text.getText();
        for (ClickableSpan link : message.getSpans(0, message.length(), ClickableSpan.class)) {
            if ("contact us".equals(message.subSequence(message.getSpanStart(link), message.getSpanEnd(link)).toString())) {
                link.onClick(text);
            }
        }
        assertEquals(ContactUsActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }
}
