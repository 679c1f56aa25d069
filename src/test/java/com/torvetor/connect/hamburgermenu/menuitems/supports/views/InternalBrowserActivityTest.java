/*
 * Opens the in-app browser from intents built with the title and page extras, then checks the
 * header title and the last URL its WebView loaded, read through the Robolectric shadow. A second
 * intent with only the title extra must leave the activity finishing during setup.
 */
package com.torvetor.connect.hamburgermenu.menuitems.supports.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;

/** The in-app browser opens the page it is given under the given title, and closes when it has no page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class InternalBrowserActivityTest {

    @Test
    public void loadsTheGivenPageAndClosesWithoutOne() throws Exception {
        // Called before any browser activity is set up in this test.
        AppTestSupport.bindServices();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InternalBrowserActivity.class)
                .putExtra("KEY_HEADER_TITLE", "Help")
                .putExtra("KEY_LOAD_URL", "http://127.0.0.1:8480/api/v1/faq/ordersim");
        InternalBrowserActivity browser = Robolectric.buildActivity(InternalBrowserActivity.class, intent).setup().get();
        assertEquals("Help", ((TextView) browser.findViewById(ResourceIds.textView_header_title)).getText().toString());
        WebView page = browser.findViewById(ResourceIds.webView_support);
        // The shadow records the URL passed to the WebView, so this checks the page extra arrived
        // unchanged.
        assertEquals("http://127.0.0.1:8480/api/v1/faq/ordersim", shadowOf(page).getLastLoadedUrl());

        // No page extra: the screen must finish rather than stay open empty.
        InternalBrowserActivity empty = Robolectric.buildActivity(InternalBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InternalBrowserActivity.class).putExtra("KEY_HEADER_TITLE", "Help"))
                .setup().get();
        assertTrue(empty.isFinishing());
    }
}
