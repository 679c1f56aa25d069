/*
 * Each call goes through a fresh request manager whose listener fills the shared reply and failed
 * slots. send clears those slots first, so one test can make several calls in a row. The filter
 * test swaps the app settings between logins and checks which text ends up in the body and the
 * code. The token tests sign in for real and replace the access token with a spoiled one. The
 * manager then either refreshes and resends, or, with stored counters preloaded, reports onError.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.LoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.torvetor.connect.AppTestSupport;

import app.api.ApiResponse;
import app.api.HttpMethod;
import app.api.RequestInfo;
import app.api.ResponseListener;
import app.preferences.SettingsPreferences;
import app.preferences.model.AppSettings;
import app.util.DateUtils;
import app.resources.StringResourceIds;
import app.util.UrlBuilder;

/** How the API client maps the backend's errors: the configured filters and reason codes, and an expired token's refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ApiRequestManagerTest {

    @Before
    public void startBackend() throws Exception {
        AppTestSupport.startBackend();
    }

    private final ApiResponse[] reply = new ApiResponse[1];
    private final boolean[] failed = new boolean[1];

    private CommonApplication app() {
        return (CommonApplication) RuntimeEnvironment.getApplication();
    }

    private ApiResponse send(String endpoint, HttpMethod method, Object body, Class<?> replyModel, Class<?> bodyModel, boolean skipRetry) throws Exception {
        // The reset is needed because otherwise a second send in the same test would see the
        // previous reply and return at once.
        reply[0] = null;
        failed[0] = false;
        ApiRequestManager manager = new ApiRequestManager(app());
        manager.setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                reply[0] = apiResponse;
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                failed[0] = true;
                reply[0] = apiResponse;
            }
        });
        UrlBuilder urls = new UrlBuilder(app(), app());
        RequestInfo info = new RequestInfo(app());
        info.setHeaders(urls.getDefaultHeaders());
        info.setUrl(urls.buildApiUrl(endpoint));
        info.setRequestModel(body);
        info.setHttpMethod(method);
        // Logins pass true so no refresh or retry wraps them; the service-list calls pass false so
        // the retry path runs.
        manager.setSkipRetry(skipRetry);
        manager.sendRequest(info, replyModel, bodyModel, true);
        long end = System.currentTimeMillis() + 20000;
        while (reply[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no reply from the backend stand-in", reply[0]);
        return reply[0];
    }

    private ApiResponse login(String password) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setUsername("alex@example.com");
        login.setPassword(password);
        return send(app().getString(StringResourceIds.restfulService_request_login), HttpMethod.POST, login,
                LoginResponse.class, LoginRequest.class, true);
    }

    private void useSettings(String json) {
        // Parses the settings the same way as a server reply and installs the first entry of data,
        // so its filter fields apply to the next request.
        app().setSettings(new Gson().fromJson(json, SettingsResponse.class).getData().get(0));
    }

    @Test
    public void errorFiltersReplaceTheMessageWithTheNumberedStandardError() throws Exception {
        String serverMessage = "The username or password you entered is incorrect.";
        // Filter words are comma separated and match regardless of case. Here the second word,
        // INCORRECT, matches, and the expected reason code ends in -2, that word's position in the
        // list.
        useSettings("{\"data\":[{\"standardError\":\"Please try again later.\",\"errorFilter\":\"locked,INCORRECT\"}]}");
        ApiResponse filtered = login("wrong");
        assertTrue(failed[0]);
        assertEquals("Please try again later. Reason Code: 5600-2", filtered.getBody());
        // When the body is replaced, the server's original text moves to the code field.
        assertEquals(serverMessage, filtered.getCode());

        useSettings("{\"data\":[{\"standardError\":\"Please try again later.\",\"errorFilter\":\"incorrect\"}]}");
        assertEquals("Please try again later. Reason Code: 5600-1", login("wrong").getBody());

        useSettings("{\"data\":[{\"standardError\":\"Please try again later.\",\"errorFilter\":\"locked\"}]}");
        // No filter word occurs in the server message, so the message passes through unchanged.
        assertEquals(serverMessage, login("wrong").getBody());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgain() throws Exception {
        // With no app settings in place, no error filter applies to these logins.
        app().setSettings(null);
        LoginResponse signedIn = (LoginResponse) login("Sunrise#2024").getResponseModel();
        String refreshToken = signedIn.getRefreshToken();
        // Only the access token is spoiled; the refresh token stays valid, so the manager can
        // still obtain new tokens.
        signedIn.setAccessToken("expired-token");
        app().setLoginResponse(signedIn);

        ApiResponse services = send(app().getString(StringResourceIds.restfulService_request_serviceList), HttpMethod.GET, null,
                ServiceListResponse.class, Object.class, false);

        assertTrue(services.getResponseModel() instanceof ServiceListResponse);
        LoginResponse refreshed = app().getLoginResponse();
        assertNotEquals("expired-token", refreshed.getAccessToken());
        // A changed refresh token shows that the refresh call really ran.
        assertNotEquals(refreshToken, refreshed.getRefreshToken());
    }

    @Test
    public void anAuthFailureBeyondTheRetryBudgetIsDeliveredAsAnError() throws Exception {
        app().setSettings(null);
        LoginResponse signedIn = (LoginResponse) login("Sunrise#2024").getResponseModel();
        signedIn.setAccessToken("expired-token");
        // Together with a stored count1 of 11 stamped now, this setup exhausts the retry budget,
        // so the request ends in onError instead of a refresh.
        signedIn.setExecutedRefreshToken(true);
        app().setLoginResponse(signedIn);
        AppSettings used = new AppSettings();
        used.setCount1(11);
        used.setSyncedAPI1(DateUtils.getDateOrNow(app().getString(StringResourceIds.format_json_synced)));
        SettingsPreferences.saveSettings(used);

        send(app().getString(StringResourceIds.restfulService_request_serviceList), HttpMethod.GET, null,
                ServiceListResponse.class, Object.class, false);

        assertTrue(failed[0]);
    }

    @Test
    public void aRefreshBeyondTheResendBudgetIsDeliveredAsAnError() throws Exception {
        app().setSettings(null);
        LoginResponse signedIn = (LoginResponse) login("Sunrise#2024").getResponseModel();
        signedIn.setAccessToken("expired-token");
        app().setLoginResponse(signedIn);
        AppSettings used = new AppSettings();
        // This test loads count2 and its sync time, where the previous test used count1, to
        // exhaust the re-send budget after a refresh.
        used.setCount2(11);
        used.setSyncedAPI2(DateUtils.getDateOrNow(app().getString(StringResourceIds.format_json_synced)));
        SettingsPreferences.saveSettings(used);
        try {
            send(app().getString(StringResourceIds.restfulService_request_serviceList), HttpMethod.GET, null,
                    ServiceListResponse.class, Object.class, false);

            assertTrue(failed[0]);
        } finally {
            // The stored settings outlive this test; later sign-ins need their re-send budget back.
            SettingsPreferences.saveSettings(new AppSettings());
        }
    }
}
