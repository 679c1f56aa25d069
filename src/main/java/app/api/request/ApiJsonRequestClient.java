/*
 * Sends one JSON request per executeRequest call through the shared Volley queue and reports the
 * outcome to a ResponseListener as an ApiResponse. executeRequest may rewrite the URL, fills in
 * headers through RequestHelper and builds a GsonRequest wired to the listeners from
 * createResponseListener and createErrorListener. It then sets a single-attempt retry policy, can
 * expire the cached entry, and enqueues the request. The callbacks read responseListener and
 * tokenEndpoint when they run, not when the request is made. On the error path, Volley error types
 * become message strings, with server JSON read by parseErrorMessage, and local failures go to
 * reportException.
 */
package app.api.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.content.Context;
import android.os.Bundle;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.RequestInfo;
import app.api.ResponseListener;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.framework.restservice.json.CollectionDeserializer;

import app.util.DynatraceUtils;
import app.util.RemoteSettings;
import app.util.RequestHelper;
import app.util.StringUtils;
import app.util.TokenEndpoint;

import java.util.HashMap;

import app.network.MessageResponse;
import app.network.RestfulHeader;
import app.network.TerminatedUserApiResponse;

import monitoring.CrashReporter;

import app.resources.IntegerIds;
import app.resources.StringResourceIds;

import selranix.UrlDecorator;
import selranix.SelraNixUtils;

public class ApiJsonRequestClient implements ApiClient {
	
	private final String tag = "API-JSONReq";
	/**
	 * Optional; when set, each callback attaches it to the ApiResponse as meta info.
	 */
	private TokenEndpoint tokenEndpoint;
	/**
	 * Receives every success and error; both callbacks call it directly, so it must be set before
	 * a response is delivered.
	 */
	private ResponseListener responseListener = null;
	/**
	 * The request built by the latest executeRequest call; each call replaces it.
	 */
	private GsonRequest request;
	private Context context;
	private CommonApplication application;
	
	public ApiJsonRequestClient(Context context) {
		super();
		this.context = context;
		// The application context must be a CommonApplication, otherwise this cast throws
		// ClassCastException.
		application = (CommonApplication) context.getApplicationContext();
	}
	
	/**
	 * requestModel is the class the reply JSON is parsed into; bodyModel is the type used to
	 * serialize requestInfo's request model and to build headers; invalidate expires any cached
	 * entry for the URL before sending.
	 */
	public void executeRequest(RequestInfo requestInfo, Class requestModel, Class bodyModel, boolean invalidate) {
		
		// The decorated URL is written back into requestInfo, so the request and the cache
		// invalidation both use it; an empty URL is left as it is.
		if(SelraNixUtils.isSelraNixEnabled()) {
			if (requestInfo != null && StringUtils.hasValue(requestInfo.getUrl())) {
				String url = requestInfo.getUrl();
				url = UrlDecorator.decorate(context,url);
				requestInfo.setUrl(url);
			}
		}

		if(requestInfo != null){
			// Puts an empty map in place first, so requestInfo still carries a map when the helper
			// returns no headers.
			if(requestInfo.getHeaders() == null){
				requestInfo.setHeaders(new HashMap<String, String>());
			}

			RestfulHeader helper = new RequestHelper(context, application).buildHeaders(requestInfo,bodyModel);
			// The built headers replace the map only when the helper returns a non-null map;
			// otherwise the map from above is kept.
			if(helper != null && helper.getHashMapHeaders() != null) {
				requestInfo.setHeaders(helper.getHashMapHeaders());
			}
		}
		
		// No form parameters are passed. The body is requestInfo's request model serialized as
		// bodyModel, and requestModel tells GsonRequest what to parse the reply into.
		request = new GsonRequest(requestInfo.getHttpMethodOrdinal(), requestInfo.getUrl(), requestModel,
				requestInfo.getHeaders(), null, requestInfo.getRequestModel(), bodyModel, createResponseListener(),
				createErrorListener());
		
		// Every request from this client gets the app name as its tag, so a cancelAll with that
		// tag on the queue would cancel them together.
		request.setTag(context.getString(StringResourceIds.app_name));
		
		// Setup Retry Policy
		try {
			// Timeout 60000 ms, zero retries, backoff multiplier 1.0. The request is tried once,
			// and if no reply comes within a minute it fails with a TimeoutError that the error
			// listener turns into the no-connection message.
			request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
		} catch (Exception e) {
			reportException(e);
		}

		// Runs before add, so the dispatcher finds the entry stored under this URL already fully
		// expired and goes to the network instead of serving it.
		if(VolleyManager.getInstance(context).getRequestQueue().getCache() != null && invalidate){
			VolleyManager.getInstance(context).getRequestQueue().getCache().invalidate(requestInfo.getUrl(), true);
		}
		
		// Enqueuing is asynchronous; executeRequest returns before any callback runs.
		VolleyManager.getInstance(context).getRequestQueue().add(request);

		// Exceptions in this block are only reported; the request is already queued and is not
		// affected by them.
		try {
			// keeps the AuthFailureError handler below legal for the compiler
			if (false) {
				throw (AuthFailureError) null;
			}

			StringBuilder stringBuilder = new StringBuilder();

			stringBuilder.append(request.getUrl());
			stringBuilder.append(" - ");
			stringBuilder.append(request.getHeaders().toString());
			stringBuilder.append(" - ");
			
			
			if(request.getBody() != null){
				stringBuilder.append(new String(request.getBody()));
			}

		} catch (AuthFailureError e) {
			
			e.printStackTrace();
			reportException(e);
		}catch (Exception e) {
			
			e.printStackTrace();
			reportException(e);
		}
		
	}
	
	public void setResponseListener(ResponseListener responseListener) {
		this.responseListener = responseListener;
	}
	
	/**
	 * Maps each Volley error type to a user-facing message and sends it through onError.
	 */
	private Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				
				try {
					// The VolleyError itself becomes the response model, so listeners can still
					// inspect its type and network response.
					ApiResponse response = new ApiResponse();
					response.setResponseModel(error);
					
					if (getTokenEndpoint() != null) {
						response.setMetaInfo(getTokenEndpoint());
						
						new StringBuilder().append("ApiRewardsRequest - ").append(getTokenEndpoint().name());
					}
					
					// Order matters here: NoConnectionError is a subclass of NetworkError, so it
					// must be tested before the NetworkError branch or it would get the generic
					// network message.
					if (error instanceof TimeoutError || error instanceof NoConnectionError) {
						response.setBody(context.getString(StringResourceIds.restful_message_noConnectionOrTimeoutError));
					} else if (error instanceof AuthFailureError) {
						// An auth failure that carries a network response shows the server's
						// message if one can be parsed, else the default auth message; without a
						// network response, the default is used directly.
						response.setBody(((AuthFailureError) error).networkResponse != null
										? parseErrorMessage(((AuthFailureError) error).networkResponse.data,
										context.getString(StringResourceIds.restful_message_authFailureError))
										: context.getString(StringResourceIds.restful_message_authFailureError));
					} else if (error instanceof ServerError) {
						response.setBody(parseErrorMessage(((ServerError) error).networkResponse.data,
										context.getString(StringResourceIds.restful_message_serverError)));
					} else if (error instanceof NetworkError) {
						response.setBody(context.getString(StringResourceIds.restful_message_networkError));
					} else if (error instanceof ParseError) {
						response.setBody(context.getString(StringResourceIds.restful_message_parseError));
					}
					
					// Any other VolleyError subtype leaves the body unset but still reaches
					// onError. Exceptions from building the response or thrown by onError itself
					// are caught below and reported.
					responseListener.onError(response);
				} catch (Exception e) {
					e.printStackTrace();
					reportException(e);
				}
			}
		};
	}
	
	private Response.Listener createResponseListener() {
		return new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				ApiResponse apiResponse = new ApiResponse();
				// The object GsonRequest parsed, an instance of the requestModel class given to
				// executeRequest.
				apiResponse.setResponseModel(response);
				
				if (getTokenEndpoint() != null) {
					apiResponse.setMetaInfo(getTokenEndpoint());
					
					new StringBuilder().append("ApiRewardsRequest - ").append(getTokenEndpoint().name());
				}
				
				responseListener.onResponse(apiResponse);
			}
		};
	}

	private TokenEndpoint getTokenEndpoint() {
		return tokenEndpoint;
	}
	
	public void setTokenEndpoint(TokenEndpoint tokenEndpoint) {
		this.tokenEndpoint = tokenEndpoint;
	}

	/**
	 * Tries TerminatedUserApiResponse first and falls back to MessageResponse only when that parse
	 * yields null. A null resultBody throws here, and the caller's catch then skips onError.
	 */
	private String parseErrorMessage(byte[] resultBody, String defaultMessage) {
		// Returned unchanged when neither parse yields a usable message.
		String message = defaultMessage;
		String data = new String(resultBody);

		MessageResponse errorResponse = null;
		TerminatedUserApiResponse errorResponse1 = null;

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
		gsonBuilder.disableHtmlEscaping();
		gsonBuilder.registerTypeAdapter(java.util.Collection.class, new CollectionDeserializer());

		Gson gson = gsonBuilder.create();

		try {
			// Gson returns null for an empty body and throws on malformed JSON; both cases leave
			// errorResponse1 null and fall through to the MessageResponse parse. Well-formed JSON
			// of another shape still parses here, with missing fields left null.
			errorResponse1 = gson.fromJson(data, TerminatedUserApiResponse.class);
		} catch (Exception ex) {
			reportException(ex);
		}

		if (errorResponse1 != null) {
			// Priority is errorMessage, then message, then the default. Example: errorMessage
			// "Card locked" with an errorCode different from the restService_errorCode resource
			// returns "Card locked". The same body with the matching code returns RemoteSettings'
			// standard error. A body with only message "Try later" returns "Try later".
			if (StringUtils.hasValue(errorResponse1.getErrorMessage())) {
				if (errorResponse1.getErrorCode() == context.getResources().getInteger(IntegerIds.restService_errorCode)) {
					message = RemoteSettings.getStandardError(context.getString(StringResourceIds.restful_message_defaultError));
				} else {
					message = errorResponse1.getErrorMessage();
				}
			} else if (StringUtils.hasValue(errorResponse1.getMessage())) {
				message = errorResponse1.getMessage();
			}
		} else {
			try {
				errorResponse = gson.fromJson(data, MessageResponse.class);
			} catch (Exception ex) {
				reportException(ex);
			}

			// An empty body arrives here as null from both parses, so the default message is
			// returned.
			if (errorResponse != null && StringUtils.hasValue(errorResponse.getMessage())) {
				message = errorResponse.getMessage();
			}
		}

		return message;
	}

	public void reportException(Exception exception) {
		// Exceptions that are null or have no message are ignored.
		if (exception != null && exception.getMessage() != null) {

			// Logged as an analytics event named Exception_Cat with the message under the key
			// Exception, only when analytics is available.
			if (CommonApplication.getAnalytics() != null) {
				Bundle params = new Bundle();
				params.putString("Exception", exception.getMessage());
				CommonApplication.getAnalytics().logEvent("Exception_Cat", params);
			}

			// The crash reporter gets the message prefixed with Exception- only when the
			// monitoring flag is on.
			if (DynatraceUtils.isDynatraceEnabled()) {
				CrashReporter.log("Exception-" + exception.getMessage()).record();
			}
		}
	}
}
