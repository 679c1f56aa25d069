/*
 * Sends one GET request on a background thread to the URL given as the first execute argument,
 * then reports an inverted outcome to a LoadingStateListener through onErrorChanged. HTTP 200
 * yields false, so true means the check did not succeed. Any other status yields true, and an
 * exception yields true unless the task was cancelled. The listener is dropped after one callback.
 */
package app.selranix.net;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.rewards.callbacks.LoadingStateListener;
import tracing.ClickTracer;

public class SelraNixVerifyTask extends AsyncTask<String, Void, Boolean> {

    private final String logTag = "JSONRequest";
    private LoadingStateListener listener;
    private int timeoutMillis;

    public SelraNixVerifyTask(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        Boolean result;
        HttpURLConnection urlConnection = null;
        try {
            String urlString = params[0];
            new StringBuilder().append("SelraNixTask3 - Request - ").append(urlString);
            final URL url = new URL(urlString);
            URLConnection connection = url.openConnection();
            ClickTracer.instrument(connection);
            urlConnection = (HttpURLConnection) connection;
            urlConnection.setRequestMethod("GET");
            // Only the connect timeout is configurable; reading the response uses the connection's
            // default read timeout.
            urlConnection.setConnectTimeout(timeoutMillis);
            int responseCode = ClickTracer.getResponseCode(urlConnection);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            new StringBuilder().append("SelraNixTask3 - Exception - ").append(e.getMessage());
            if(urlConnection!=null) {
                urlConnection.disconnect();
            }
            new StringBuilder().append("SelraNixTask3 - Exception - URL 1 - isCancelled - ").append(this.isCancelled());
            // A cancelled task gives false here. AsyncTask then calls onCancelled rather than
            // onPostExecute, so the listener is not told about a cancelled run.
            result = !this.isCancelled();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        new StringBuilder().append("SelraNixTask3 - onPostExecute - ").append(result);
        if (listener != null) {
            listener.onErrorChanged(result);
            // Clearing the field after the callback ensures the listener is notified at most once.
            listener = null;
        }
    }

    public void setListener(LoadingStateListener listener) {
        this.listener = listener;
    }
}
