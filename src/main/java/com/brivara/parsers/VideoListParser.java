/*
 * Turns a JSON array of videos into NewsItems and reports them with event 102, or with event 104,
 * -1 and a message when the array is empty or a required field is missing.
 */
package com.brivara.parsers;

import java.util.ArrayList;

import com.brivara.cache.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListParser extends ResponseParser {
	private NewsItem parseVideo(JSONObject result)  throws JSONException{
		NewsItem item = new NewsItem();
		// A type of playlist in any letter case, such as Playlist, gives YOUTUBE_PLAYLIST;
		// anything else, such as video, gives PLAYABLE_SINGLE_VIDEO_YOUTUBE.
		String type = result.getString("type").equalsIgnoreCase("playlist") ? "YOUTUBE_PLAYLIST" : "PLAYABLE_SINGLE_VIDEO_YOUTUBE";
		item.setDetails(result.getString("id"),
				result.getString("title"),
				type,
				result.getString("image_link"), "", "");
		// Prefers yt_playlist_id, then yt_video_id; with neither, no YouTube id is set.
		if(result.has("yt_playlist_id"))
		item.setYoutubeId(result.getString("yt_playlist_id"));
		else if(result.has("yt_video_id"))item.setYoutubeId(result.getString("yt_video_id"));
		return item;
	}
	@Override
	protected void parseResponse(String response) {
		try {
			JSONArray jsonResults = new JSONArray(response);
			ArrayList<NewsItem> results = new ArrayList<NewsItem>();
			int size = jsonResults.length();
			for(int i = 0; i < size; i++)
			{
				NewsItem item = parseVideo(jsonResults.getJSONObject(i));
				results.add(item);
			}
			if(results.size() != 0)
			listener.onEvent(102, results);
			else listener.onEvent(104,-1,"No content to show");
		} catch (JSONException e) {
			listener.onEvent(104,-1,e.getMessage());
		}
	}

}
