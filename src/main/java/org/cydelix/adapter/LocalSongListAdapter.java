/*
 * Adapts a list of Song objects to a list view, with one built-in single-text row per song showing
 * its title. The adapter keeps the caller's list object rather than a copy, so clearAll empties
 * that list for the caller too.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.cydelix.java.Song;

/**
 * List adapter over songs: each row shows a song's title.
 */
public class LocalSongListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<Song> songs;

	public LocalSongListAdapter(Activity context, List<Song> songs) {
		inflater = LayoutInflater.from(context);
		this.songs = songs;
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id names a row only until the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is given. The root of simple_list_item_1 is a
		// TextView, which the cast below relies on.
		if (convertView == null) {
			convertView = inflater.inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(songs.get(position).getTitle());
		return convertView;
	}

	/**
	 * Empties the list this adapter was given and refreshes the view.
	 */
	public void clearAll() {
		// This is the list object the constructor received, so the caller's list is emptied as
		// well.
		songs.clear();
		notifyDataSetChanged();
	}
}
