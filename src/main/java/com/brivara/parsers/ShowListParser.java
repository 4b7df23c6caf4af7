/*
 * Turns a JSON array of shows into NewsItems and reports them with event 102, or with event 104,
 * -1 and a message when the array is empty or a field is missing.
 */
package com.brivara.parsers;

import java.util.ArrayList;

import com.brivara.cache.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowListParser extends ResponseParser {
	private NewsItem parseShow(JSONObject result)  throws JSONException{
		NewsItem item = new NewsItem();
		// The view type is endpoint.label, set by load, so every item in one response gets the
		// same type.
		item.setDetails(result.getString("id"),
				result.getString("title"),
				endpoint.label,
				result.getString("image_link"), "", "");
		// A playlist id wins over a video id; with neither, no YouTube id is set.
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
				NewsItem item = parseShow(jsonResults.getJSONObject(i));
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
