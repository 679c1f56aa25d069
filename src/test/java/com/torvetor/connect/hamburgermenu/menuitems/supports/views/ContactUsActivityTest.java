package com.torvetor.connect.hamburgermenu.menuitems.supports.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.settings.models.SettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;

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
}
