/*
 * Confirms that starting the application starts CYFWebViewService. It then runs that service with
 * the recorded intent, reaches its private web view through reflection and fires an HTTP error at
 * the page's client. The service must then stop itself and leave the token empty and the status
 * code at zero.
 */
package com.lormeto.cyfsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The security web-view check: started with the app's security session, its page failing ends it and resets the check's settings. */
@RunWith(RobolectricTestRunner.class)
public class CYFWebViewServiceTest {

    @Test
    public void appStartRunsTheCheckAndAFailedPageClearsItsResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        // Robolectric only records started services; the loop drains the whole queue and keeps the
        // last intent aimed at this service.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (CYFWebViewService.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertNotNull("the app's start starts the check", started);

        ServiceController<CYFWebViewService> controller = Robolectric.buildService(CYFWebViewService.class, started).create().startCommand(0, 1);
        // Idling the main looper runs any work the start posted before the web view is inspected.
        ShadowLooper.idleMainLooper();
        Field field = CYFWebViewService.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(controller.get());
        assertNotNull(shadowOf(webView).getWebViewClient());

        // The failure is fired only after this call, so the assertions below test what the failing
        // page leaves behind after "token-1" was passed in.
        c_2.l().C().n("token-1");
        // Null request and response are enough here: the test only needs the client's error path
        // to run.
        shadowOf(webView).getWebViewClient().onReceivedHttpError(webView, null, null);
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(c_2.l().C().token());
        assertEquals(0, c_2.l().C().statusCode());
    }
}
