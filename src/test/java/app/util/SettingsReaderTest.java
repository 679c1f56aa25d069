/*
 * Feeds settings JSON through Gson into the application the way a settings reply would, then
 * checks that each RemoteSettings getter returns the remote value only when it is usable and the
 * caller's default otherwise. The third test writes a retry counter and a sync time through
 * SettingsPreferences and reads them back. Settings live on the shared application object, so each
 * test sets or clears them before reading.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.preferences.SettingsPreferences;
import app.preferences.model.AppSettings;

/** Remote settings win over the app's defaults only when they hold a usable value; the retry counters persist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SettingsReaderTest {

    /**
     * Only the first entry of the data array is installed as the app's settings.
     */
    private static void useSettings(String json) {
        SettingsResponse response = new Gson().fromJson(json, SettingsResponse.class);
        ((CommonApplication) RuntimeEnvironment.getApplication()).setSettings(response.getData().get(0));
    }

    @Test
    public void remoteValuesReplaceDefaultsOnlyWhenUsable() {
        useSettings("{\"data\":[{\"standardError\":\"Something went wrong\",\"errorFilter\":\"\","
                + "\"showReferralPostpaid\":\"1\",\"showReferralPrepaid\":\"2\",\"showChangePlanNew2\":\"abc\"}]}");
        assertEquals("Something went wrong", RemoteSettings.getStandardError("default"));
        // The remote errorFilter is empty and so counts as unusable, which is why the default
        // "timeout" comes back.
        assertEquals("timeout", RemoteSettings.getErrorFilter("timeout"));
        assertTrue(RemoteSettings.isShowReferral("0", true));
        assertFalse(RemoteSettings.isShowReferral("1", false));
        assertEquals(1, RemoteSettings.getShowChangePlanNew2("0"));
    }

    @Test
    public void defaultsApplyWithoutRemoteSettings() {
        ((CommonApplication) RuntimeEnvironment.getApplication()).setSettings(null);
        assertEquals("default", RemoteSettings.getStandardError("default"));
        assertEquals(0, RemoteSettings.getShowChangePlanNew2("0"));
        assertFalse(RemoteSettings.isShowReferral(null, true));
    }

    @Test
    public void retryCountersSurviveReload() {
        // A fresh store reads a zero count, so the 3 read below can only have come from the save.
        assertEquals(0, SettingsPreferences.loadSettings().getCount1());
        AppSettings counters = new AppSettings();
        counters.setCount1(3);
        counters.setSyncedAPI1("2024-03-01 10:00:00");
        SettingsPreferences.saveSettings(counters);
        AppSettings reloaded = SettingsPreferences.loadSettings();
        assertEquals(3, reloaded.getCount1());
        assertEquals("2024-03-01 10:00:00", reloaded.getSyncedAPI1());
    }
}
