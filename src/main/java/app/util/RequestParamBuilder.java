package app.util;

import android.content.Context;

import com.torvetor.connect.common.views.CommonApplication;

import java.util.HashMap;

/**
 * Forms the addresses and headers of the rewards sign-in requests: the API path under the
 * configured server, the signed-in user's headers, and the rewards tokens of the step.
 */
public class RequestParamBuilder {

    static final String HEADER_STATE_TOKEN = "stateToken";
    static final String HEADER_REWARDS_ACCESS_TOKEN = "rewardsAccessToken";

    private final UrlBuilder urlBuilder;

    public RequestParamBuilder(Context context) {
        urlBuilder = new UrlBuilder(context, (CommonApplication) context.getApplicationContext());
    }

    public String buildUrl(String endpoint) {
        return urlBuilder.buildApiUrl(endpoint);
    }

    public HashMap<String, String> createHeaders() {
        return urlBuilder.getDefaultHeaders();
    }

    /**
     * The signed-in user's headers plus the state token and the rewards access token, each only
     * when it has a value.
     */
    public HashMap<String, String> createTokenHeaders(String stateToken, String rewardsAccessToken) {
        HashMap<String, String> headers = createHeaders();
        if (StringUtils.hasValue(stateToken)) {
            headers.put(HEADER_STATE_TOKEN, stateToken);
        }
        if (StringUtils.hasValue(rewardsAccessToken)) {
            headers.put(HEADER_REWARDS_ACCESS_TOKEN, rewardsAccessToken);
        }
        return headers;
    }
}
