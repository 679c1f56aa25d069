/*
 * Sends an HTTPS GET whose URL is the base URL with the parameter map appended as a query, plus
 * any headers added through addHeader before execute. execute sets up TLS, opens and traces the
 * connection, reads the whole body as UTF-8 and returns it with the status code. The stream and
 * connection are released whether or not the request fails.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.crashlytics.CrashlyticsLogger;
import tls.TlsSetup;
import tracing.ClickTracer;

/**
 * An HTTPS GET request with query parameters and headers.
 */
public class HttpGetRequest {

    private final String url;

    /**
     * Raw maps whose keys and values are cast to String when used.
     */
    private final Map params;

    private final Map headers;

    public HttpGetRequest(String url, Map params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Only values are URL-encoded, and keys are appended as given. A null value gives "key=", so
     * {a=null, b="x y"} becomes "a=&b=x+y", in the map's iteration order.
     */
    private String buildQuery(Map params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();

        Iterator entryIterator = params.entrySet().iterator();

        // No parameters yield an empty query
        if (!entryIterator.hasNext()) {
            return "";
        }

        Map.Entry firstEntry = (Map.Entry) entryIterator.next();
        result.append((String)firstEntry.getKey());
        result.append("=");
        result.append(firstEntry.getValue() != null ? URLEncoder.encode((String)firstEntry.getValue(), "UTF-8") : "" );

        while(entryIterator.hasNext()) {
            Map.Entry next = (Map.Entry) entryIterator.next();

            result.append("&");
            result.append((String)next.getKey());
            result.append("=");
            result.append(next.getValue() != null ? URLEncoder.encode((String)next.getValue(), "UTF-8") : "" );
        }

        return result.toString();
    }

    /**
     * An empty query leaves the URL unchanged. Otherwise it joins with "?" for a URL without one,
     * with "&" after an existing query, or directly when the URL already ends in "&".
     */
    private String appendQuery(String url, Map params) throws UnsupportedEncodingException {
        String query = buildQuery(params);

        if(query.isEmpty()) {
            return url;
        } else if(url.contains("?")) {
            if (url.endsWith("&")) {
                url += query;
            } else {
                url += "&" + query;
            }
        } else {
            url += ("?" + query);
        }

        return url;
    }

    private String readBody(InputStream stream) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();

        for(int readChars; (readChars = reader.read(buffer)) != -1;) {
            builder.append(buffer, 0, readChars);
        }

        return builder.toString();
    }

    public HttpResponse execute() throws IOException {
        TlsSetup.prepare();

        HttpResponse httpResponse;
        InputStream inputStream = null;
        String body = null;
        HttpsURLConnection httpsUrlConnection = null;
        int responseCode;

        try {
            String urlStr = appendQuery(url,params);

            // The logged URL includes every query parameter value.
            CrashlyticsLogger.getInstance().verbose("GET Request URL: " + urlStr);

            URL url = new URL(urlStr);

            URLConnection connection = url.openConnection();
            ClickTracer.trace(connection);
            // The cast requires an https URL, and any other scheme throws ClassCastException here.
            httpsUrlConnection = (HttpsURLConnection) connection;

            // Both the connect and read waits are capped at 10 seconds, and a timeout surfaces as
            // an IOException.
            httpsUrlConnection.setReadTimeout(10000 /* milliseconds */);
            httpsUrlConnection.setConnectTimeout(10000 /* milliseconds */);
            httpsUrlConnection.setRequestMethod("GET");

            // Headers go in before connect, because request properties cannot be changed once the
            // connection is open.
            for (Map.Entry<String, String> header : ((Map<String, String>) headers).entrySet()) {
                httpsUrlConnection.addRequestProperty(header.getKey(), header.getValue());
            }

            // Open communications link (network traffic occurs here).
            httpsUrlConnection.connect();
            responseCode = ClickTracer.getResponseCode(httpsUrlConnection);

            // Retrieve the response body as an InputStream.
            inputStream = ClickTracer.getInputStream(httpsUrlConnection);

            // A null stream leaves the body null rather than empty.
            if (inputStream != null) {
                body = readBody(inputStream);
            }

        } finally {
            // The stream is closed before the connection is disconnected.
            if (inputStream != null) {
                inputStream.close();
            }

            if (httpsUrlConnection != null) {
                httpsUrlConnection.disconnect();
            }

        }

        // This line is reached only when the try block completed, so the response code is always
        // assigned by then.
        httpResponse = new HttpResponse(
                responseCode,
                body
        );
        return httpResponse;
    }

    /**
     * Returns this so calls can be chained; a repeated name replaces the earlier value.
     */
    public HttpGetRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
