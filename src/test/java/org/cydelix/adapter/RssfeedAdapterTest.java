/*
 * Serves a 140x140 PNG from a local HttpServer and checks that RssfeedAdapter fills grid cells
 * with titles at once and with images later. One item points at the served path and one at a path
 * with no handler, so both a successful download and a failed one are covered. The test polls the
 * main looper until the first image arrives, then checks that it was scaled down and that the
 * failed cell has no bitmap.
 */
package org.cydelix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrimex.tubemp3.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.cydelix.MainActivity;
import org.cydelix.java.RssFeedDetails;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssfeedAdapterTest {

	@Test
	public void cellsShowTitlesAndTheImagesTheirUrlsServe() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// 140 pixels square so that scaling has work to do: the assertion below expects at most 70
		// on each side.
		ImageIO.write(new BufferedImage(140, 140, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] body = png.toByteArray();
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only /image.png gets a handler; the JDK server answers unmatched paths such as
		// /missing.png with 404, and that cell must end without a bitmap.
		server.createContext("/image.png", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// The content length is known, so the body is sent with a fixed length.
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// The activity supplies a context; its content is replaced by a bare grid, so only the
			// adapter's cells are in the view tree.
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			GridView grid = new GridView(activity);
			activity.setContentView(grid);
			grid.setAdapter(new RssfeedAdapter(activity, Arrays.asList(item("Found", base + "/image.png"),
					item("Missing", base + "/missing.png"))));
			// Idling lays out the grid, so getChildAt returns its two cells.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Found", title(grid.getChildAt(0)));
			assertEquals("Missing", title(grid.getChildAt(1)));

			// Downloads finish on background threads. Each round sleeps briefly and idles the
			// looper so posted bitmap updates run, giving up after about five seconds.
			for (int i = 0; i < 500 && bitmap(grid.getChildAt(0)) == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			Bitmap found = bitmap(grid.getChildAt(0));
			// The exact size depends on the loader's required size; this bound checks that the
			// 140-pixel image was at least halved.
			assertTrue(found.getWidth() <= 70 && found.getHeight() <= 70);
			assertNull(bitmap(grid.getChildAt(1)));
		} finally {
			// Stopping with no delay frees the port even when an assertion has failed.
			server.stop(0);
		}
	}

	private static RssFeedDetails item(String title, String url) {
		RssFeedDetails item = new RssFeedDetails();
		item.setTitle(title);
		item.setUrl(url);
		return item;
	}

	private static String title(View cell) {
		return ((TextView) cell.findViewById(R.id.lcSongTitle)).getText().toString();
	}

	private static Bitmap bitmap(View cell) {
		BitmapDrawable drawable = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.lcSongImage)).getDrawable();
		// A missing drawable and a drawable wrapping no bitmap both count as no image.
		return drawable == null ? null : drawable.getBitmap();
	}
}
