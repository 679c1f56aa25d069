package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

/**
 * Downloads an offer's image (urls[0]) off the UI thread into its image view. A progress view,
 * when given, shows while the download runs and goes once it ends. The image view stays hidden
 * when the download fails.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private final View layout;
    private final View progressView;
    private final ImageView imageView;

    public ImageLoadTask(View layout, View progressView, ImageView imageView) {
        this.layout = layout;
        this.progressView = progressView;
        this.imageView = imageView;
    }

    public ImageLoadTask(Context context, View layout, ImageView imageView) {
        this(layout, null, imageView);
    }

    @Override
    protected void onPreExecute() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        return BackgroundImageTask.download(urls[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            layout.requestLayout();
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
