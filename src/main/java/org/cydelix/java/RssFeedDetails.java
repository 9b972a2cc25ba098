/*
 * Mutable holder whose fields are both null until set; the tests fill these and hand a list of
 * them to RssfeedAdapter.
 */
package org.cydelix.java;

/**
 * A feed item: its title and the URL of its image.
 */
public class RssFeedDetails {

	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
