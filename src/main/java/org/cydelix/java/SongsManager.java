/*
 * Supplies the station list for the radio screen and defines a filter for MP3 file names.
 * getRadioStations takes the index of the category chosen in RadioFragment, looks up that
 * category's name in RadioFragment.radioStations, and builds a new list of RadioStation entries,
 * each with a label, a stream address and a drawable resource for its picture. The order of the
 * entries fixes the grid positions that RadioFragment sends with a tap.
 */
package org.cydelix.java;

import com.galrimex.tubemp3.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.cydelix.fragments.RadioFragment;

/**
 * Holds no state, so a new instance can be created for each lookup, as RadioFragment does.
 */
public class SongsManager {

	/**
	 * Must equal the matching entry in RadioFragment.radioStations, because getRadioStations
	 * compares the two strings with equals.
	 */
	public static final String RAP_MUSIC = "Music";

	/**
	 * The constructor needs no arguments and does no setup.
	 */
	public SongsManager() {
	}

	// Function to get Radio Stations
	public List<RadioStation> getRadioStations(int position) {
		// A fresh list is built on every call, so the caller may keep or change it without
		// affecting later calls.
		List<RadioStation> radioStations = new ArrayList<RadioStation>();
		// The position must be a valid index into RadioFragment.radioStations, or the array lookup
		// throws. A category name other than RAP_MUSIC falls through and returns an empty list.
		if (RadioFragment.radioStations[position].equals(RAP_MUSIC)) {
			// Add all the Radio URLs & Images in a List & return the List
			radioStations.add(new RadioStation("Mp3",
					"http://184.95.52.178:9436", R.drawable.a26));
			// Each entry after the first becomes the next grid position: the first entry is
			// position 0, this one is position 1, and so on down the list.
			radioStations.add(new RadioStation("Mp3", "http://173.192.207.51:8062", R.drawable.a27));
			radioStations.add(new RadioStation("Mp3", "http://109.206.96.34:8110", R.drawable.a29));
			radioStations.add(new RadioStation("Mp3", "http://77.67.106.13:10407", R.drawable.a30));
			radioStations.add(new RadioStation("Mp3", "http://uk2.internet-radio.com:31076", R.drawable.a31));
			radioStations.add(new RadioStation("Mp3", "http://us1.internet-radio.com:8180", R.drawable.a32));
			radioStations.add(new RadioStation("Mp3", "http://85.214.92.103:8000", R.drawable.a33));
			radioStations.add(new RadioStation("Mp3", "http://uk2.internet-radio.com:8008", R.drawable.a34));
			radioStations.add(new RadioStation("Mp3", "http://uk4.internet-radio.com:8085", R.drawable.a35));
			radioStations.add(new RadioStation("Mp3", "http://198.178.123.5:8968", R.drawable.a38));
			radioStations.add(new RadioStation("Mp3", "http://95.154.254.83:21304", R.drawable.a37));
			radioStations.add(new RadioStation("Mp3", "http://173.192.207.51:8062", R.drawable.a39));
			radioStations.add(new RadioStation("Mp3", "http://109.206.96.34:8110", R.drawable.a40));
			radioStations.add(new RadioStation("Mp3", "http://188.138.1.220:80", R.drawable.a41));
			radioStations.add(new RadioStation("Mp3", "http://94.23.66.155:8030", R.drawable.a42));
			radioStations.add(new RadioStation("Mp3", "http://208.80.53.108:30584", R.drawable.a43));
			radioStations.add(new RadioStation("Mp3", "http://38.96.175.97:9284/", R.drawable.a44));
			radioStations.add(new RadioStation("Mp3", "http://38.96.175.97:9284", R.drawable.a45));
			radioStations.add(new RadioStation("Mp3", "http://198.178.123.17:10760", R.drawable.a46));
			radioStations.add(new RadioStation("Mp3", "http://50.22.212.203:8037", R.drawable.a47));
			radioStations.add(new RadioStation("Mp3", "http://50.7.74.82:8152", R.drawable.a48));
			radioStations.add(new RadioStation("Mp3", "http://50.7.74.82:8152", R.drawable.a1));
			radioStations.add(new RadioStation("Mp3",  "http://204.45.126.170:8240", R.drawable.a2));
			radioStations.add(new RadioStation("Mp3", "http://198.178.123.17:8780", R.drawable.a3));
			radioStations.add(new RadioStation("Mp3", "http://174.36.232.226:8133", R.drawable.a20));
			radioStations.add(new RadioStation("Mp3", "http://198.15.73.106:9790", R.drawable.a21));
			radioStations.add(new RadioStation("Mp3", "http://46.105.120.165:13102", R.drawable.a22));
			radioStations.add(new RadioStation("Mp3", "http://50.7.77.178:8096", R.drawable.a23));
			radioStations.add(new RadioStation("Mp3", "http://188.165.201.141:9410", R.drawable.a24));
			radioStations.add(new RadioStation("Mp3", "http://50.7.70.66:8671", R.drawable.a25));
			radioStations.add(new RadioStation("Mp3", "http://50.22.212.194:8030", R.drawable.a36));
			radioStations.add(new RadioStation("Mp3", "http://85.25.73.102:38336", R.drawable.a37));
			radioStations.add(new RadioStation("Mp3", "http://38.109.219.207:8020", R.drawable.a22));
			radioStations.add(new RadioStation("Mp3", "http://173.193.205.96:8020", R.drawable.a23));
			radioStations.add(new RadioStation("Mp3", "http://5.39.89.17:10240", R.drawable.a24));
			radioStations.add(new RadioStation("Mp3", "http://198.178.123.17:10258", R.drawable.a25));
			radioStations.add(new RadioStation("Mp3", "http://192.81.248.91:8147", R.drawable.a26));
			radioStations.add(new RadioStation("Mp3", "http://108.166.161.212:8106", R.drawable.a27));
			radioStations.add(new RadioStation("Mp3", "http://204.45.29.98:4806", R.drawable.a28));
			radioStations.add(new RadioStation("Mp3", "http://206.190.133.196:7002", R.drawable.a29));
			radioStations.add(new RadioStation("Mp3", "http://212.48.125.67:8020", R.drawable.a30));
			radioStations.add(new RadioStation("Mp3", "http://198.178.123.5:8966", R.drawable.a31));
			radioStations.add(new RadioStation("Mp3", "http://50.7.98.106:8719", R.drawable.a32));
			radioStations.add(new RadioStation("Mp3", "http://192.81.248.32:8547", R.drawable.a33));
			radioStations.add(new RadioStation("Mp3", "http://188.165.32.218:9042", R.drawable.a34));
			radioStations.add(new RadioStation("Mp3", "http://69.46.68.149:80", R.drawable.a35));
			radioStations.add(new RadioStation("Mp3", "http://87.117.202.97:9528", R.drawable.a36));
			radioStations.add(new RadioStation("Mp3", "http://209.105.232.220:8765", R.drawable.a38));
			radioStations.add(new RadioStation("Mp3", "http://66.55.145.43:7012", R.drawable.a39));
			radioStations.add(new RadioStation("Mp3", "http://50.22.219.97:5257", R.drawable.a40));
			radioStations.add(new RadioStation("Mp3", "http://66.55.148.27:8062", R.drawable.a41));
			radioStations.add(new RadioStation("Mp3", "http://162.252.85.85:7146", R.drawable.a42));
			radioStations.add(new RadioStation("Mp3", "http://198.154.106.110:8246", R.drawable.a43));
			radioStations.add(new RadioStation("Mp3", "http://165.230.36.186:8000", R.drawable.a44));
			radioStations.add(new RadioStation("Mp3", "http://50.31.252.7:8066", R.drawable.a45));
			radioStations.add(new RadioStation("Mp3", "http://198.154.106.110:8174", R.drawable.a46));
			radioStations.add(new RadioStation("Mp3", "http://199.189.111.149:8022", R.drawable.a47));
			radioStations.add(new RadioStation("Mp3", "http://23.29.71.154:8002", R.drawable.a48));
			radioStations.add(new RadioStation("Mp3", "http://50.7.70.130:8214", R.drawable.a1));
			radioStations.add(new RadioStation("Mp3", "http://184.172.56.62:8128", R.drawable.a2));
			radioStations.add(new RadioStation("Mp3", "http://uk2.internet-radio.com:8143/", R.drawable.a3 ));
			radioStations.add(new RadioStation("Mp3", "http://87.98.163.222:80/", R.drawable.a4));
			radioStations.add(new RadioStation("Mp3", "http://217.114.200.100:80", R.drawable.a5));		
			radioStations.add(new RadioStation("Mp3", "http://176.31.244.83:35944",R.drawable.a6));
			radioStations.add(new RadioStation("Mp3", "http://162.243.112.4:9006/", R.drawable.a7));
			radioStations.add(new RadioStation("Mp3", "http://217.20.164.170:8002", R.drawable.a36));
			radioStations.add(new RadioStation("Mp3", "http://uk3.internet-radio.com:8126/", R.drawable.a8));
			radioStations.add(new RadioStation("Mp3", "http://us1.internet-radio.com:15919/", R.drawable.a9));   
    		radioStations.add(new RadioStation("Mp3","http://78.46.246.98:8108", R.drawable.a10));
    		radioStations.add(new RadioStation("Mp3","http://217.172.190.185:8320", R.drawable.a11));
    		radioStations.add(new RadioStation("Mp3","http://195.182.132.18:8230", R.drawable.a12));
    		radioStations.add(new RadioStation("Mp3","http://us1.internet-radio.com:8336/stream", R.drawable.a13));
    		radioStations.add(new RadioStation("Mp3","http://37.187.90.196:8009", R.drawable.a14));
    		radioStations.add(new RadioStation("Mp3","http://uk2.internet-radio.com:8058", R.drawable.a15));
	    	radioStations.add(new RadioStation("Mp3","http://64.150.176.87:8203", R.drawable.a16));	
    		radioStations.add(new RadioStation("Mp3","http://162.252.85.85:7320", R.drawable.a26)); 
    		radioStations.add(new RadioStation("Mp3","http://69.4.234.186:9080", R.drawable.a18)); 
    		radioStations.add(new RadioStation("Mp3","http://178.33.55.220:8050", R.drawable.a19)); 
    		radioStations.add(new RadioStation("Mp3","http://198.154.106.104:8991", R.drawable.a20)); 
    		radioStations.add(new RadioStation("Mp3","http://193.110.17.113:8000", R.drawable.a21)); 		
		}
		// The list is returned empty when the category did not match.
		return radioStations;
	}

	/**
	 * Accepts file names by their ending only and ignores the directory argument.
	 */
	class FileExtensionFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			// The check is case-sensitive: names ending in ".mp3" or ".MP3" pass, while a
			// mixed-case ending such as ".Mp3" is rejected.
			return (name.endsWith(".mp3") || name.endsWith(".MP3"));
		}
	}
}
