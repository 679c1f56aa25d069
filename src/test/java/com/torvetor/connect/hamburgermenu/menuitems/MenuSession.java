package com.torvetor.connect.hamburgermenu.menuitems;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.LoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.api.ApiResponse;
import app.api.HttpMethod;
import app.api.JsonRequestProcessorFactory;
import app.api.RequestInfo;
import app.api.RequestType;
import app.api.ResponseListener;
import app.api.request.ApiJsonRequestClient;
import app.resources.StringResourceIds;
import app.util.UrlBuilder;
import com.torvetor.connect.AppTestSupport;

/**
 * What the app has done before a side-menu screen opens: started from its launcher (which loads
 * the settings), a customer signed in at the backend stand-in and one of their services selected.
 */
public final class MenuSession {

    private MenuSession() {
    }

    /** Starts the backend stand-in with fresh data and the app, signs the customer in and selects the service with this number. */
    public static ServiceListResponse.Subscriptions signIn(String username, String password, String phoneNumber) throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.launch();
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        UrlBuilder urls = new UrlBuilder(app, app);
        LoginRequest login = new LoginRequest();
        login.setUsername(username);
        login.setPassword(password);
        app.setLoginResponse((LoginResponse) send(HttpMethod.POST,
                urls.buildApiUrl(app.getString(StringResourceIds.restfulService_request_login)), login, LoginResponse.class, LoginRequest.class));
        ServiceListResponse services = (ServiceListResponse) send(HttpMethod.GET,
                urls.buildApiUrl(app.getString(StringResourceIds.restfulService_request_serviceList)), null, ServiceListResponse.class, Object.class);
        app.setServiceList(services);
        for (ServiceListResponse.Subscriptions subscription : services.getSubscriptions()) {
            if (phoneNumber.equals(subscription.getPhoneNumber())) {
                CommonActivity.selectedSubscription = subscription;
                // as the account selection leaves it before the products screen opens
                ProductsActivity.subscriptionMode = ProductsActivity.isPostpaidType(subscription.getServiceType()) ? 0 : 2;
                return subscription;
            }
        }
        throw new AssertionError("no service " + phoneNumber);
    }

    /** Sends one request the way the app's API client does and returns the parsed reply. */
    public static Object send(HttpMethod method, String url, Object body, Class<?> replyModel, Class<?> bodyModel) {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        final ApiResponse[] reply = new ApiResponse[1];
        ApiJsonRequestClient client = (ApiJsonRequestClient) JsonRequestProcessorFactory.create(RequestType.REQUEST_TYPE_JSON, app);
        client.setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                reply[0] = apiResponse;
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                throw new AssertionError("request failed: " + apiResponse.getBody());
            }
        });
        RequestInfo info = new RequestInfo(app);
        HashMap<String, String> headers = new UrlBuilder(app, app).getDefaultHeaders();
        info.setHeaders(headers);
        info.setUrl(url);
        info.setRequestModel(body);
        info.setHttpMethod(method);
        client.executeRequest(info, replyModel, bodyModel, true);
        waitFor(() -> reply[0] != null);
        assertNotNull("no reply from the backend stand-in", reply[0]);
        return reply[0].getResponseModel();
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment the screen shows under this tag (CommonActivity's alerts), or null. */
    public static Fragment dialog(Activity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The message that an alert dialog shown by CommonActivity carries. */
    public static String message(Fragment dialog) {
        Bundle args = dialog.getArguments();
        return args == null ? null : String.valueOf(args.get(dialog.getString(StringResourceIds.key_dialog_message)));
    }
}
