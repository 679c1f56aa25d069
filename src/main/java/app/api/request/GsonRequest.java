package app.api.request;

import D0.g_2;
import D0.h_2;
import D0.j_2;
import D0.m_2;

import com.android.volley.ParseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.framework.restservice.json.CollectionDeserializer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializes requestBody to JSON as requestBodyClass and parses the reply into responseClass with
 * Gson.
 */
public class GsonRequest extends h_2 {
	
	//GsonRequest Settings
	private final Class responseClass;
	private final j_2.b_2 listener;
	private final Gson gson;
	
	private Object requestBody;
	private final Map requestParams;
	private final Class requestBodyClass;
	
	Map headers = new HashMap();

	String tag = null;
	h_2.b_2 priority = h_2.b_2.HIGH; // default priority
	h_2.b_2 priorityOverride = null; // speical priority
	
	/**
	 * Evaluates to "application/json; charset=utf-8", the same charset j() encodes with.
	 */
	private final static String JSON_CONTENT_TYPE = String.format("application/json; charset=%s",
			"utf-8");

	public GsonRequest(int method, String url, Class clazz,
			Map requestHeaders, Map requestParams, Object data, Class classType, j_2.b_2 listener,
			j_2.a_2 errorListener) {
		super(method, url, errorListener);
		
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Dates are written and read with a numeric zone offset pattern.
		gsonBuilder
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
				.create();
		
		gsonBuilder.disableHtmlEscaping();
		
		// Collection-typed fields go through CollectionDeserializer.
		gsonBuilder.registerTypeAdapter(java.util.Collection.class,new CollectionDeserializer());
		
		// Null headers keep the empty map from the field initializer, so n() does not return null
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
	protected j_2 H(g_2 response) {
		try {
			String json = new String(response.b,
					E0.d_2.b(response.c));
			CommonApplication app = CommonApplication.getInstance();
			if (app != null) {
				app.setMapData(response.c);
			}
			
			return j_2.c(
					gson.fromJson(json, responseClass),
					E0.d_2.a(response));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Encoding and JSON failures both become a ParseError, so the error listener sees them
			// alike.
			return j_2.a(new ParseError(e));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return j_2.a(new ParseError(e));
		}
	}
	
	@Override
	protected void f(Object response) {
		listener.a(response);
	}
	
	@Override
	public byte[] j() {
		String body = gson.toJson(requestBody, requestBodyClass);
		
		try {
			
			// gson.toJson(null) returns the text "null". That case sends no body instead of the
			// literal word.
			if(body != null && !body.equalsIgnoreCase("null") ){
				return body == null ? null : body.getBytes("utf-8");			
			}else{
				return null;
			}
		} catch (UnsupportedEncodingException uee) {
			m_2.f(
					"Unsupported Encoding while trying to get the bytes of %s using %s",
					body, "utf-8");
			return null;
		}
	}

	@Override
	public String k() {
		return JSON_CONTENT_TYPE;
	}

	@Override
	public Map n() {
		
		if(headers != null){
			headers.size();
		}
		
		return headers;
	}

	/**
	 * Returns the priority with which this request should be dispatched.
	 */
	@Override
	public h_2.b_2 w() {
		// The default is HIGH unless priorityOverride is set.
		return priorityOverride == null ? priority : priorityOverride;
	}
	
	
}
