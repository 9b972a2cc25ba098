/*
 * Mutable holder whose fields stay null until set. LocalMusicPlayerActivity passes uri through
 * Uri.parse to get its data source.
 */
package org.cydelix.java;

/**
 * A song found on the device; uri holds its file path.
 */
public class Song {

	private String title;
	private String uri;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
