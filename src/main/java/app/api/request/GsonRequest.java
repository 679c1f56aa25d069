/*
 * A Volley request that sends an object as a JSON body and parses the JSON reply into a given
 * class, using one Gson instance set up in the constructor for both directions. While sending,
 * Volley calls getHeaders, getBody, getBodyContentType and getPriority. It then calls
 * parseNetworkResponse off the main thread, and deliverResponse hands the parsed object to the
 * listener. Network failures and ParseError results go to the error listener given to the
 * superclass. Each response's headers are also stored on CommonApplication when an instance
 * exists.
 */
package app.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.ParseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.framework.restservice.json.CollectionDeserializer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
	
	//GsonRequest Settings
	private final Class responseClass;
	/**
	 * Receives the parsed object from deliverResponse; errors never reach it.
	 */
	private final Response.Listener listener;
	private final Gson gson;
	
	/**
	 * Serialized again on every getBody call.
	 */
	private Object requestBody;
	private final Map requestParams;
	private final Class requestBodyClass;
	
	Map headers = new HashMap();

	String tag = null;
	Request.Priority priority = Request.Priority.HIGH; // default priority
	Request.Priority priorityOverride = null; // speical priority
	
	/**
	 * Evaluates to "application/json; charset=utf-8", the same charset getBody() encodes with.
	 */
	private final static String JSON_CONTENT_TYPE = String.format("application/json; charset=%s",
			"utf-8");

	public GsonRequest(int method, String url, Class clazz,
			Map requestHeaders, Map requestParams, Object data, Class classType, Response.Listener listener,
			Response.ErrorListener errorListener) {
		// The superclass keeps the error listener and calls it for network failures and for
		// Response.error results from parseNetworkResponse.
		super(method, url, errorListener);
		
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
				.create();
		
		gsonBuilder.disableHtmlEscaping();
		
		gsonBuilder.registerTypeAdapter(java.util.Collection.class,new CollectionDeserializer());
		
		// Null headers keep the empty map from the field initializer, so getHeaders() does not return null
		// for that case. A non-null map is used as the same reference.
		if(requestHeaders != null){
			headers = requestHeaders;
		}
		
		gson = gsonBuilder.create();
		this.responseClass = clazz;
		this.listener = listener;
		this.requestParams = requestParams;
		this.requestBodyClass = classType;
		this.requestBody = data;
	}
	
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header: charset=utf-8 decodes as UTF-8, and
			// with no charset Volley's parseCharset falls back to ISO-8859-1.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			CommonApplication app = CommonApplication.getInstance();
			// Headers are stored before parsing, so they are kept even when the JSON then fails to
			// parse.
			if (app != null) {
				app.setMapData(response.headers);
			}
			
			// parseCacheHeaders builds the cache entry from the response headers; this is the
			// entry a later invalidate in ApiJsonRequestClient expires.
			return Response.success(
					(T) gson.fromJson(json, responseClass),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
	}
	
	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
	
	@Override
	public byte[] getBody() throws AuthFailureError {
		// A null requestBody serializes to the text null, which the check below turns into no body
		// at all.
		String body = gson.toJson(requestBody, requestBodyClass);
		
		try {
			
			if(body != null && !body.equalsIgnoreCase("null") ){
				return body == null ? null : body.getBytes("utf-8");			
			}else{
				return null;
			}
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.e(
					"Unsupported Encoding while trying to get the bytes of %s using %s",
					body, "utf-8");
			return null;
		}
	}

	@Override
	public String getBodyContentType() {
		return JSON_CONTENT_TYPE;
	}

	@Override
	public Map getHeaders() {
		
		if(headers != null){
			headers.size();
		}
		
		// The same map object given to the constructor, so later changes to that map still show up
		// here.
		return headers;
	}

	/**
	 * Returns the priority with which this request should be dispatched.
	 */
	@Override
	public Request.Priority getPriority() {
		// HIGH unless an override is set.
		return priorityOverride == null ? priority : priorityOverride;
	}
	
	
}
