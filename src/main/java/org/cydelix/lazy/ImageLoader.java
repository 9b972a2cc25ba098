/*
 * DisplayImage records the URL against the view and shows a cached bitmap at once if there is one;
 * otherwise it queues a download on a three-thread pool. The worker buffers the whole response,
 * decodes it with a power-of-two sample size, caches the result when caching is on, and posts it
 * to the main looper. imageViews is shared by both threads, so it is synchronized. The posted step
 * sets the bitmap only if the view still maps to the URL it was loading.
 */
package org.cydelix.lazy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews: downloads on a background thread, decodes scaled down
 * toward requiredSize pixels, and sets the bitmap on the main thread unless the view has since been
 * given another URL.
 */
public class ImageLoader {

	/**
	 * Target size in pixels: halving stops before either side would drop below it.
	 */
	private int requiredSize;
	/** Loaded bitmaps by URL; null when the memory cache is off. */
	private Map<String, Bitmap> memoryCache;
	/** The URL each view was last given; a recycled cell takes only its newest image. */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context, int requiredSize, boolean memoryCache) {
		this.requiredSize = requiredSize;
		if (memoryCache) {
			this.memoryCache = Collections
					.synchronizedMap(new HashMap<String, Bitmap>());
		}
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before any work starts, so an older download for this view that finishes later
		// sees a different URL and leaves the view alone.
		imageViews.put(imageView, url);
		Bitmap cached = memoryCache == null ? null : memoryCache.get(url);
		// Clears what a recycled view showed before, or shows the cached image at once.
		imageView.setImageBitmap(cached);
		if (cached != null) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				// A null bitmap is never cached, so a URL that failed is fetched again on its next
				// DisplayImage.
				if (bitmap != null && memoryCache != null) {
					memoryCache.put(url, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Views that have been garbage-collected drop out of the weak map; a view
						// rebound to another URL in the meantime fails the equals check. A null
						// bitmap from a failed download still passes when the URL matches, which
						// leaves the view blank.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * The image at url, halved while both sides stay at least requiredSize; null when it can't be
	 * had.
	 */
	private Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			// The body is buffered in full because its bytes are decoded twice: once for the
			// bounds and once for the pixels.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			byte[] data = out.toByteArray();

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decode: it fills outWidth and outHeight without allocating pixels and
			// returns no bitmap.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int scale = 1;
			// With requiredSize 70 and a 140x140 image, 140/1/2 = 70 ≥ 70, so scale becomes 2.
			// Then 140/2/2 = 35 < 70 ends the loop, giving a 70x70 result.
			while (options.outWidth / scale / 2 >= requiredSize
					&& options.outHeight / scale / 2 >= requiredSize) {
				scale *= 2;
			}
			// Fresh options, so inJustDecodeBounds is false again and this decode produces pixels.
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			// When the bytes are not a decodable image, this returns null without throwing.
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (IOException e) {
			Log.w("ImageLoader", "Cannot load " + url, e);
			return null;
		}
	}
}
