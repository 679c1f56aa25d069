/*
 * Confirms that, after SignedIn.as, the coverage screen's WebView has loaded the address formed by
 * SignedIn.BASE followed by "coverage".
 */
package com.torvetor.connect.hamburgermenu.menuitems.coverage.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coverage check: the screen opens the coverage map page. */
@RunWith(RobolectricTestRunner.class)
public class CoverageActivityTest {

    @Test
    public void opensTheCoverageMap() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        CoverageActivity activity = Robolectric.buildActivity(CoverageActivity.class).setup().get();
        WebView map = activity.findViewById(R.id.webView_coverage);
        // getLastLoadedUrl returns the URL that the shadow WebView recorded from loadUrl. The
        // check therefore passes once setup has issued the load, without any page content.
        assertEquals(SignedIn.BASE + "coverage", shadowOf(map).getLastLoadedUrl());
    }
}
