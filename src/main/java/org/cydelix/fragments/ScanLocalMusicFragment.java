/*
 * A fragment that lists the device's music from the media store, filters it by title as the user
 * types, and opens LocalMusicPlayerActivity for a tapped song. On activity creation a background
 * task queries the media store, stores the result in the static songList and then fills the list
 * view. Search results hold the same Song objects as songList, so a tapped row can be mapped back
 * to its index in the full list. A long press opens a dialog for that song's file path, and the
 * MediaPlayer created here is released when the fragment detaches.
 */
package org.cydelix.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrimex.tubemp3.R;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.adapter.LocalSongListAdapter;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.cydelix.viewscomponents.LongClickDialog;

public class ScanLocalMusicFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	public static final String ACTION = "local_playlist";

	/**
	 * Static and filled by the background task, so it stays null until the first scan finishes and
	 * is replaced by every later scan.
	 */
	public static List<Song> songList;

	private LocalSongListAdapter adapter;
	private ListView localSongList;
	private EditText searchItem;
	/**
	 * Created in onActivityCreated and released in onDetach, and used only by playSong.
	 */
	private MediaPlayer mediaPlayer;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The player is created before the scan starts, so it exists by the time onDetach releases
		// it.
		mediaPlayer = new MediaPlayer();
		new LoadTrackList().execute();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.scan_lm_activity_layout,
				container, false);
		localSongList = (ListView) view.findViewById(R.id.localSongList);

		searchItem = (EditText) view.findViewById(R.id.edit_search_music);
		searchItem.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every keystroke, including deletions.
				setSearchSong(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		return view;
	}

	/**
	 * Case-insensitive substring match on titles; empty text matches every song. Each keystroke
	 * builds a new adapter. Before the scan has finished there is nothing to filter.
	 */
	public void setSearchSong(String songName) {
		if (songList == null) {
			return;
		}
		List<Song> searchMusicList = new ArrayList<Song>();
		for (Song sg : songList) {
			// For example, typing "LOVE" matches a title such as "Lovely Day", because both
			// strings are lowercased before the search.
			if (sg.getTitle().toLowerCase().indexOf(songName.toLowerCase()) != -1) {
				searchMusicList.add(sg);
			}
		}
		adapter = new LocalSongListAdapter(getActivity(), searchMusicList);
		localSongList.setAdapter(adapter);
	}

	/**
	 * Listeners are attached only here, so an empty scan result leaves the list without click
	 * handling.
	 */
	public void updateUI(List<Song> result) {
		adapter = new LocalSongListAdapter(getActivity(), result);
		localSongList.setAdapter(adapter);
		localSongList.setOnItemClickListener(this);
		localSongList.setOnItemLongClickListener(this);
	}

	/**
	 * Runs on the background thread; each row of the result becomes a Song holding its TITLE and
	 * its DATA file path.
	 */
	private List<Song> getTrackList() {
		List<Song> songList = new ArrayList<Song>();

		String[] projection = { MediaStore.Audio.AudioColumns._ID,
				MediaStore.Audio.AudioColumns.DISPLAY_NAME,
				MediaStore.Audio.AudioColumns.DATA,
				MediaStore.Audio.AudioColumns.TITLE };

		// Keeps only media-store rows flagged as music.
		String selection = MediaStore.Audio.AudioColumns.IS_MUSIC + "!=0";

		// managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
		Cursor cursor = getActivity().managedQuery(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				selection, null,
				null + " ASC");

		// For an empty result, moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		int columnIndex;
		while (!cursor.isAfterLast()) {
			Song song = new Song();
			columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE);
			song.setTitle(cursor.getString(columnIndex));

			columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA);
			song.setUri(cursor.getString(columnIndex));

			songList.add(song);

			cursor.moveToNext();
		}

		return songList;
	}

	public void onItemClick(AdapterView<?> adptr, View v, int position, long id) {
		Intent intent = new Intent(getActivity(),
				LocalMusicPlayerActivity.class);
		intent.setAction(ACTION);
		// The tapped row may come from a filtered list, so its index in the full songList is sent
		// instead. indexOf finds it because the filter copies references to the same Song objects.
		intent.putExtra("position",
				songList.indexOf(adptr.getItemAtPosition(position)));
		startActivity(intent);
	}

	/**
	 * The position indexes the full songList. Preparation is asynchronous and playback starts in
	 * the prepared callback.
	 */
	public void playSong(int position) {
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(getActivity(),
					Uri.parse(songList.get(position).getUri()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		mediaPlayer.prepareAsync();

		// Playing Music
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			public void onPrepared(MediaPlayer mp) {
				mediaPlayer.start();
			}
		});

	}

	public boolean onItemLongClick(AdapterView<?> adr, View v, int position,
			long id) {
		LongClickDialog longClickDialog = new LongClickDialog(getActivity(),
				((Song) adr.getItemAtPosition(position)).getUri());
		longClickDialog.showDialog();
		// Returning false reports the long click as not consumed.
		return false;
	}

	/**
	 * Narrow screens get four square cells with 4 pixels of margin each: at a width of 480, (480 -
	 * 16) / 4 = 116 pixels. Wider screens get a fixed size of 150.
	 */
	public LinearLayout.LayoutParams getBtnParams() {
		LinearLayout.LayoutParams params;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		if (width <= 480) {
			int dimen = (width - 4 * 4) / 4;
			params = new LinearLayout.LayoutParams(dimen, dimen);
			Log.i("dimen", "" + dimen);
		} else {
			params = new LinearLayout.LayoutParams(150, 150);
		}
		return params;
	}

	@Override
	public void onDetach() {
		if (adapter != null) {
			adapter.clearAll();
		}
		// Releasing frees the player's native resources, so playSong must not be called after
		// detaching.
		mediaPlayer.release();
		super.onDetach();
	}

	/**
	 * Shows a progress dialog during the scan and publishes the result to the static songList
	 * before the UI is updated.
	 */
	class LoadTrackList extends AsyncTask<Void, Void, List<Song>> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected List<Song> doInBackground(Void... params) {
			songList = getTrackList();
			return songList;
		}

		@Override
		protected void onPostExecute(List<Song> result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// An empty result leaves the list view without an adapter.
			if (result.size() > 0) {
				updateUI(result);
			}
			super.onPostExecute(result);
		}
	}
}
