package com.torvetor.connect.cloudmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torvetor.connect.cloudmessage.services.CloudMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudMessagingServiceTest {

    /** A new push token is handed on as the register broadcast that CloudMessageReceiver takes. */
    @Test
    public void newTokenIsBroadcastForRegistration() {
        CloudMessagingService service = Robolectric.setupService(CloudMessagingService.class);
        service.onNewToken("token-123");

        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER", last.getAction());
        assertEquals("token-123", last.getStringExtra("KEY_REGISTRATION_TOKEN"));
    }

    /** An empty token is not broadcast. */
    @Test
    public void emptyTokenIsNotBroadcast() {
        CloudMessagingService service = Robolectric.setupService(CloudMessagingService.class);
        service.onNewToken("");

        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
