/*
 * A fragment that shows internet radio stations in a grid and lets the user pick a station
 * category from an action-bar drop-down. Choosing a category asks SongsManager for that category's
 * stations and binds them to the grid. Tapping a station opens RadioPlayerActivity with the tapped
 * position, or shows a warning dialog when there is no network. The station list and the last
 * chosen category are static, so they outlive any one instance of the fragment.
 */
package org.cydelix.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.galrimex.tubemp3.R;

import java.util.List;

import org.cydelix.adapter.RadioListAdapter;
import org.cydelix.java.InternetConnection;
import org.cydelix.java.RadioStation;
import org.cydelix.java.SongsManager;
import org.cydelix.java.ViewUtils;
import org.cydelix.strPlayer.RadioPlayerActivity;

public class RadioFragment extends Fragment implements
		AdapterView.OnItemClickListener, ActionBar.OnNavigationListener {

	public static final String ACTION = "radio_list";
	
	/**
	 * -1 means no category has been chosen yet; being static, the value survives the fragment
	 * being recreated.
	 */
	private static int LAST_SELECTED_NAV = -1;

	/**
	 * Entries must match names that SongsManager.getRadioStations checks for, since it looks up
	 * the chosen index in this array.
	 */
	public static String[] radioStations = { "Music" };

	private RadioListAdapter adapter;
	
	/**
	 * Public and static, so the "position" extra sent on a tap indexes the list built most
	 * recently here.
	 */
	public static List<RadioStation> stationsList;

	private GridView radioStationsListView;

	@Override
	public void onAttach(Activity activity) {
		// The drop-down is installed before the view exists, so a category chosen at this point is
		// only applied once the grid is available.
		setUpAction(activity);
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// On recreation the grid is new and empty, so the remembered category is loaded into it
		// again.
		if(LAST_SELECTED_NAV != -1) {
			updateUI(LAST_SELECTED_NAV);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listview, container, false);
		radioStationsListView = (GridView) view
				.findViewById(R.id.song_grid_view);
		// The column count depends on the screen of the current activity.
		radioStationsListView.setNumColumns(ViewUtils.getInstance()
				.getNoOfColumns(getActivity()));
		return view;
	}

	public void onItemClick(AdapterView<?> adptr, View v, int position, long id) {
		boolean isActive = InternetConnection
				.checkNetworkConnection(getActivity());
		if (isActive) {
			Intent i = new Intent(getActivity(), RadioPlayerActivity.class);
			i.setAction(ACTION);
			i.putExtra("position", position);
			startActivity(i);
		} else {
			showDialog(getActivity());
		}
	}

	private void setUpAction(Activity activity) {

		ArrayAdapter<String> navigator_adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_dropdown_item_1line,
				radioStations);

		ActionBar actionBar = activity.getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(navigator_adapter, this);

	}

	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		LAST_SELECTED_NAV = itemPosition;
		updateUI(itemPosition);
		// Returning false tells the action bar that the event was not consumed.
		return false;
	}

	/**
	 * Needs the grid from onCreateView, so it must not run before the view has been created.
	 */
	private void updateUI(int position) {
		SongsManager manager = new SongsManager();
		stationsList = manager.getRadioStations(position);
		adapter = new RadioListAdapter(getActivity(), stationsList);
		radioStationsListView.setAdapter(adapter);
		radioStationsListView.setOnItemClickListener(this);
	}

	/**
	 * Static so other screens can show the same warning; its only button just closes the dialog.
	 */
	public static void showDialog(Activity c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage("It seems like your internet connection is not active\nEnable it..");
		builder.setTitle("Caution");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
