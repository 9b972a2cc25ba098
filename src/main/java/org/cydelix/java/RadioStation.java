/*
 * Value holder whose three fields are set once in the constructor and only read afterward.
 */
package org.cydelix.java;

/**
 * One station of a radio category: the name shown in its cell, the stream address and the image
 * resource.
 */
public class RadioStation {

	private String name;
	private String url;
	/**
	 * A drawable resource id, passed to ImageView.setImageResource by RadioListAdapter and by
	 * RadioPlayerActivity.
	 */
	private int image;

	public RadioStation(String name, String url, int image) {
		this.name = name;
		this.url = url;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getImage() {
		return image;
	}
}
