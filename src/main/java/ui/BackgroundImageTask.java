package ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import tracing.ClickTracer;

/**
 * Downloads urls[0] off the UI thread and makes it the view's background. A failed download
 * leaves the background as it was.
 */
public class BackgroundImageTask extends AsyncTask<String, Void, Bitmap> {

    private final View view;
    private final Resources resources;

    public BackgroundImageTask(View view, Resources resources) {
        this.view = view;
        this.resources = resources;
    }

    public BackgroundImageTask(View view, Context context) {
        this(view, context.getResources());
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        return download(urls[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(resources, bitmap));
        }
    }

    /**
     * Returns null on any failure, including a URL whose connection is not HTTP.
     */
    public static Bitmap download(String address) {
        try {
            URLConnection connection = new URL(address).openConnection();
            ClickTracer.trackConnection(connection);
            HttpURLConnection urlConnection = (HttpURLConnection) connection;
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream input = ClickTracer.getHttpInputStream(urlConnection);
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
