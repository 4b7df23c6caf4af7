package com.brivara.cache;

/**
 * One menu entry, article, playlist or video. The id doubles as the key that menus compare and
 * articles are requested by; the YouTube id is the video to play or the playlist to page through.
 */
public class NewsItem {
	private String id;
	private String title;
	private String type;
	private String imageUrl;
	private String section;
	private String content;
	private String url;
	private String youtubeId;
	private String query;

	/**
	 * Sets six fields in one call. url, youtubeId and query keep their values and stay null until
	 * their own setters run.
	 */
	public void setDetails(String id, String title, String type, String imageUrl, String section, String content) {
		this.id = id;
		this.title = title;
		this.type = type;
		this.imageUrl = imageUrl;
		this.section = section;
		this.content = content;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the same field as getId, so a menu key and an article id can never differ.
	 */
	public String getKey() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSection() {
		return section;
	}

	public String getContent() {
		return content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getShareUrl() {
		return url;
	}

	public void setYoutubeId(String youtubeId) {
		this.youtubeId = youtubeId;
	}

	/**
	 * getVideoId and getCategoryId both return youtubeId, so one field serves for a video and for
	 * a playlist.
	 */
	public String getVideoId() {
		return youtubeId;
	}

	public String getCategoryId() {
		return youtubeId;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQuery() {
		return query;
	}
}
