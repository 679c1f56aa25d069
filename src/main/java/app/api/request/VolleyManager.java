package app.api.request;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class VolleyManager {
	// Beginning of singleton pattern for the Class
	private static VolleyManager instance; // Why static: one instance for all
											// classes
	private RequestQueue requestQueue; // RequestQueue
	private ImageLoader imageLoader;
	/**
	 * Sets up the RequestQueue and the image loader here, so that they are
	 * ready when a class needs them
	 */
	private VolleyManager(Context context) {
		// Must be set before getRequestQueue runs, because that method reads appContext.
		VolleyManager.appContext = context.getApplicationContext();

		requestQueue = getRequestQueue();
		imageLoader = new ImageLoader(requestQueue,
				new ImageLoader.ImageCache() {
					// Holds at most 5 bitmaps, because the default sizeOf counts each entry as 1.
					// The least recently used one is evicted first.
					private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(5);

					@Override
					public Bitmap getBitmap(String url) {
						return cache.get(url);
					}

					@Override
					public void putBitmap(String url, Bitmap bitmap) {
						cache.put(url, bitmap);
					}
				});

	}

	/**
	 * Class Method - Ready to use in your app by calling:
	 * VolleyManager.getInstance()
	 */
	public static synchronized VolleyManager getInstance(Context context) {
		// Only the first caller's context is kept, and later contexts are ignored.
		if (VolleyManager.instance == null) {
			VolleyManager.instance = new VolleyManager(context);
		}
		return VolleyManager.instance;
	}

	// End of singleton

	/**
	 * The one thing to take into consideration is that we create a method in
	 * our Manager so that Volley will initialize. We are tying this to
	 * getRequestQueue to be certain the queue is always set up. Goals:
	 * -RequestQueue that serves all of our app. -No need to recreate one.
	 */
	// We need an application context to create a RequestQueue
	private static Context appContext;

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Passes the application context, not the caller's, so the long-lived queue does not
			// keep an Activity alive.
			requestQueue = Volley.newRequestQueue(
					appContext.getApplicationContext());
		}
		return requestQueue;
	}

}
