/*
 * A list adapter that shows RSS feed entries in a grid, with one title and one lazily loaded image
 * per cell. Rows come straight from the list passed to the constructor, so changes to that list
 * show on the next redraw.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrimex.tubemp3.R;

import java.util.List;

import org.cydelix.java.RssFeedDetails;
import org.cydelix.lazy.ImageLoader;

public class RssfeedAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<RssFeedDetails> feedList;
	Activity activity;
	ImageLoader loader;

	public RssfeedAdapter(Activity context, List<RssFeedDetails> feedList) {
		inflater = LayoutInflater.from(context);
		this.feedList = feedList;
		activity = context;
		// The loader is created once per adapter, so every cell shares it.
		loader = new ImageLoader(context, 70, true);
	}

	@Override
	public int getCount() {
		return feedList.size();
	}

	@Override
	public Object getItem(int position) {
		return feedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id and must use the
		// position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused instead of being inflated again, so both branches below must
		// overwrite its old title and image.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.song_gridview_items, parent, false);
		}

		String urltitle = feedList.get(position).getTitle();

		TextView txtTitle = (TextView) convertView
				.findViewById(R.id.lcSongTitle);

		ImageView img = (ImageView) convertView
				.findViewById(R.id.lcSongImage);

		// Only items with a non-null title fill the cell; the "" + prefix passes a string to both
		// calls. Other items empty a recycled cell, and its pending image is dropped.
		if (urltitle != null) {
			txtTitle.setText("" + feedList.get(position).getTitle());
			loader.DisplayImage("" + feedList.get(position).getUrl(), img);
		} else {
			txtTitle.setText("");
			loader.DisplayImage("", img);
		}
		return convertView;
	}
}
