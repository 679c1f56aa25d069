/*
 * Robolectric tests check where the app's start leads. Each test resolves the package's launch
 * intent and checks that it targets SplashActivity. It then runs the splash with that intent and
 * reads the activity the splash starts. The result depends on the sign-in state set up first: no
 * session leads to LoginActivity, one service to PostpaidActivity, and two services to
 * ServiceListActivity. Before each test, AppTestSupport starts the backend that sign-in and the
 * splash's reload talk to.
 */
package com.torvetor.connect.splash.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.views.LoginActivity;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.servicelist.views.ServiceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the application from the manifest, the launcher splash, then sign-in or the account. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startBackend() throws Exception {
        AppTestSupport.startBackend();
    }

    /**
     * Going through the package manager proves the manifest's launcher entry, not just the splash
     * class, leads to SplashActivity.
     */
    private Intent launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return AppTestSupport.nextStarted(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
    }

    @Test
    public void withoutSessionTheStartOpensSignIn() throws Exception {
        // Confirms Robolectric created the manifest's application class, so the cast in the later
        // test holds.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CommonApplication);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void signedInStartRefreshesTheSessionAndOpensTheAccount() throws Exception {
        // Sam has one postpaid service: the start goes straight to its products screen.
        AppTestSupport.signIn("sam@example.com", "Harbour!77");
        assertEquals(PostpaidActivity.class.getName(), launch().getComponent().getClassName());
        // After the splash, the application holds a service list with Sam's single subscription,
        // which shows the start loaded the list again.
        assertEquals(1, ((CommonApplication) RuntimeEnvironment.getApplication()).getServiceList().getSubscriptions().size());
    }

    @Test
    public void signedInStartWithSeveralServicesOpensTheServiceList() throws Exception {
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        assertEquals(ServiceListActivity.class.getName(), launch().getComponent().getClassName());
    }
}
