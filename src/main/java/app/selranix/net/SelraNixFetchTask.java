/*
 * Sends one GET request on a background thread to the URL given as the first execute argument,
 * tagged with three operation headers. The result is true only for HTTP 200; any other status, or
 * any exception, gives false. onPostExecute first stores the result through
 * SelraNixUtils.storeResult and then notifies the listener through onRefreshChanged, so the stored
 * value is updated even when no listener is set.
 */
package app.selranix.net;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.rewards.callbacks.LoadingStateListener;
import tracing.ClickTracer;
import selranix.SelraNixUtils;

public class SelraNixFetchTask extends AsyncTask<String, Void, Boolean> {

    private final String logTag = "JSONRequest";
    private LoadingStateListener listener;
    private int timeoutMillis;

    public SelraNixFetchTask(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Starting at false means every non-200 status and every exception in the try block ends
        // as false without another assignment.
        Boolean result = false;
        HttpURLConnection urlConnection = null;
        try {
            String urlString = params[0];
            new StringBuilder().append("SelraNixTask2 - Request - ").append(urlString);
            final URL url = new URL(urlString);
            URLConnection connection = url.openConnection();
            ClickTracer.instrument(connection);
            urlConnection = (HttpURLConnection) connection;
            urlConnection.setRequestMethod("GET");
            // The headers must be set before getResponseCode sends the request, because
            // HttpURLConnection rejects setRequestProperty once it is connected.
            urlConnection.setRequestProperty("operation-method", "GET");
            urlConnection.setRequestProperty("operation-category", "SelraNix");
            urlConnection.setRequestProperty("operation-name", "get-zero-rating");
            urlConnection.setConnectTimeout(timeoutMillis);
            int responseCode = ClickTracer.getResponseCode(urlConnection);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                result = true;
            }
        } catch (Exception e) {
            new StringBuilder().append("SelraNixTask2 - Exception - ").append(e.getMessage());
            if(urlConnection!=null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        new StringBuilder().append("SelraNixTask2 - onPostExecute - ").append(result);
        // The result is stored before the null check, so it is saved whether or not a listener was
        // set.
        SelraNixUtils.storeResult(result);
        if (listener != null) {
            listener.onRefreshChanged(result);
            listener = null;
        }
    }

    public void setListener(LoadingStateListener listener) {
        this.listener = listener;
    }
}
