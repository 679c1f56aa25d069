/*
 * Downloads an image from a URL off the main thread and then, on the main thread, either shows it
 * in an ImageView or recolours a View's background with the image's top-left pixel. Each
 * constructor sets only one of the two targets, and applyBitmap tries the ImageView first.
 * AsyncTask runs doInBackground, which delegates to downloadBitmap, and hands its result to
 * onPostExecute, which delegates to applyBitmap. A null bitmap leaves the target untouched.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import tracing.ClickTracer;

public class BitmapLoaderTask extends AsyncTask<String, Void, Bitmap> {

    private ImageView imageView;
    private View view;

    public BitmapLoaderTask(ImageView imageView){
        this.imageView = imageView;
    }
    public BitmapLoaderTask(View view){
        this.view = view;
    }

    /**
     * Only shape, gradient and plain colour backgrounds are recoloured; a null background or any
     * other drawable type fails every instanceof test and stays as it is.
     */
    private void setViewTint(int color) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof ShapeDrawable)
            ((ShapeDrawable)drawable).getPaint().setColor(color);
        else if (drawable instanceof GradientDrawable)
            ((GradientDrawable)drawable).setColor(color);
        else if (drawable instanceof ColorDrawable)
            ((ColorDrawable)drawable).setColor(color);
    }

    /**
     * Only urls[0] is read. An empty array, a malformed address, a connection that fails the
     * HttpURLConnection cast, an I/O error or undecodable data all yield null.
     */
    protected Bitmap downloadBitmap(String... urls) {
        HttpURLConnection urlConnection = null;
        InputStream input = null;
        try {
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            ClickTracer.trackConnection(connection);
            urlConnection = (HttpURLConnection) connection;
            urlConnection.setDoInput(true);
            urlConnection.connect();
            input = ClickTracer.getHttpInputStream(urlConnection);
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    protected void applyBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if(bitmap!=null) {
            if (imageView != null)
                imageView.setImageBitmap(bitmap);
            else if (view != null)
                setViewTint(bitmap.getPixel(0, 0));
        }
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        return downloadBitmap(urls);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        applyBitmap(bitmap);
    }
}
