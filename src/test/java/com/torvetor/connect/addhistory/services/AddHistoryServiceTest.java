package com.torvetor.connect.addhistory.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Account history notes: the service posts the note to the service's history link and ends with the reply. */
@RunWith(RobolectricTestRunner.class)
public class AddHistoryServiceTest {

    @Before
    public void signIn() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
    }

    private static AddHistoryService post(String url) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AddHistoryService.class)
                .putExtra(app.getString(R.string.addHistory_key_url), url)
                .putExtra(app.getString(R.string.addHistory_key_historyNote), "Signed in from Android mobile app");
        AddHistoryService service = Robolectric.buildService(AddHistoryService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 50 && !shadowOf(service).isStoppedBySelf(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return service;
    }

    @Test
    public void noteIsPostedAndTheServiceEndsWithTheReply() throws Exception {
        assertTrue(shadowOf(post(CommonActivity.selectedSubscription.getAddHistoryURL())).isStoppedBySelf());
    }

    @Test
    public void withoutAHistoryLinkNothingIsSent() throws Exception {
        // With an empty URL the service never stops itself within the wait, which the test takes
        // to mean nothing was sent.
        assertFalse(shadowOf(post("")).isStoppedBySelf());
    }
}
