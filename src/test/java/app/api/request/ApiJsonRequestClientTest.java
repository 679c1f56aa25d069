/*
 * Each test builds a JSON client from the factory and points it at the login or settings endpoint,
 * using the app's own URL builder and default headers. It then waits for the listener to fill the
 * shared reply slot. The wait idles the main looper so that callbacks posted there get to run
 * under Robolectric. The settings test checks that the reply is parsed into its model. The login
 * test checks that a failure reaches onError with the server's own text as the body.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.LoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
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
import app.api.JsonRequestProcessorFactory;
import app.api.RequestInfo;
import app.api.RequestType;
import app.api.ResponseListener;
import app.resources.StringResourceIds;
import app.util.UrlBuilder;

/** The API client sends the app's requests to the backend stand-in and hands back the reply or the mapped error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ApiJsonRequestClientTest {

    @Before
    public void startBackend() throws Exception {
        AppTestSupport.startBackend();
    }

    /**
     * One-element arrays let the anonymous listener write results that the test thread then reads.
     * JUnit creates a new instance for each test, so both start empty every time.
     */
    private final ApiResponse[] reply = new ApiResponse[1];
    private final boolean[] failed = new boolean[1];

    private ApiResponse send(HttpMethod method, String endpoint, Object body, Class<?> replyModel, Class<?> bodyModel) throws Exception {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        ApiJsonRequestClient client = (ApiJsonRequestClient) JsonRequestProcessorFactory.create(RequestType.REQUEST_TYPE_JSON, app);
        client.setResponseListener(new ResponseListener() {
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
        UrlBuilder urls = new UrlBuilder(app, app);
        RequestInfo info = new RequestInfo(app);
        info.setHeaders(urls.getDefaultHeaders());
        // Any endpoint value other than "login" selects the settings resource string.
        info.setUrl(urls.buildApiUrl(app.getString(endpoint.equals("login")
                ? StringResourceIds.restfulService_request_login : StringResourceIds.restfulService_request_settings)));
        info.setRequestModel(body);
        info.setHttpMethod(method);
        client.executeRequest(info, replyModel, bodyModel, true);
        // Polls for up to 15 seconds, idling the main looper on each 20 ms pass. On time-out the
        // reply is still null, and the assert below fails with a message rather than the test
        // hanging.
        long end = System.currentTimeMillis() + 15000;
        while (reply[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no reply from the backend stand-in", reply[0]);
        return reply[0];
    }

    @Test
    public void settingsRequestGetsParsedReply() throws Exception {
        ApiResponse response = send(HttpMethod.GET, "settings", null, SettingsResponse.class, Object.class);
        SettingsResponse settings = (SettingsResponse) response.getResponseModel();
        assertTrue(settings.getData().size() >= 1);
        assertNotNull(settings.getData().get(0));
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        LoginRequest login = new LoginRequest();
        login.setUsername("alex@example.com");
        login.setPassword("wrong");
        ApiResponse response = send(HttpMethod.POST, "login", login, LoginResponse.class, LoginRequest.class);
        assertTrue(failed[0]);
        assertEquals("The username or password you entered is incorrect.", response.getBody());
    }
}
