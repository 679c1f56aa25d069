/*
 * Robolectric tests check what SplashActivity does to zero rating at start. Each test writes
 * settings on the application, builds the splash, and reads the switch from SelraNixUtils. An
 * alwaysZeroRate of "1" switches it on, and UrlDecorator then rewrites a link's host and port to
 * the configured domain. A value that is not a number leaves the switch off, even when it was on
 * before the start. Services are bound before each test.
 */
package com.torvetor.connect.splash.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selranix.SelraNixUtils;
import selranix.UrlDecorator;

/** The start switches zero rating off, or on when the settings say "always zero rate"; links then move to the zero-rated domain. */
@RunWith(RobolectricTestRunner.class)
public class ZeroRatingStartTest {

    /**
     * The application Robolectric created from the manifest, cast so its settings can be written.
     */
    private final CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();

    @Before
    public void bindServices() throws Exception {
        AppTestSupport.bindServices();
    }

    @Test
    public void alwaysZeroRateSwitchesZeroRatingOnAndMovesLinks() {
        app.getSettings().setAlwaysZeroRate("1");
        // The domain is given as host:port without a scheme.
        app.getSettings().setSelraNixDn("zero.example:8080");
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertTrue(SelraNixUtils.isSelraNixEnabled());
        assertEquals("http://zero.example:8080/api/v1/bills?x=1", UrlDecorator.decorate(app, "http://127.0.0.1:8480/api/v1/bills?x=1"));
    }

    @Test
    public void startWithoutZeroRatingSettingsLeavesItOff() {
        // Switched on first, so passing shows the splash actively turned it off rather than
        // leaving a default.
        SelraNixUtils.setSelraNixEnabled(true);
        app.getSettings().setAlwaysZeroRate("not a number");
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertFalse(SelraNixUtils.isSelraNixEnabled());
    }
}
