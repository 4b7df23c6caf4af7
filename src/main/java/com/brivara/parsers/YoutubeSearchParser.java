/*
 * Turns a YouTube search or playlist response into YOUTUBE_PLAYLIST NewsItems whose id and YouTube
 * id are the same video id. parseSearchResult reads each entry's snippet for title, thumbnail and
 * id, falling back to other id fields, and parseResponse gathers the entries, the paging token and
 * the total count for the listener.
 */
package com.brivara.parsers;

import java.util.ArrayList;

import com.brivara.cache.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeSearchParser extends ResponseParser {
	private NewsItem parseSearchResult(JSONObject result)  throws JSONException{
		String videoTitle = "";
		String thumbURL = "";
		String videoId = "";
		if(result.has("snippet"))
		{
			videoTitle = result.getJSONObject("snippet").getString("title");
			if(result.getJSONObject("snippet").has("thumbnails"))
			{
				JSONObject thumbnails = result.getJSONObject("snippet").getJSONObject("thumbnails");
				// Takes the first size present in the order medium, high, default, standard; with
				// none, the thumbnail stays empty.
				if(thumbnails.has("medium"))
				{
					thumbURL = thumbnails.getJSONObject("medium").getString("url");
				}else if(thumbnails.has("high"))
				{
					thumbURL = thumbnails.getJSONObject("high").getString("url");
				}else if(thumbnails.has("default"))
				{
					thumbURL = thumbnails.getJSONObject("default").getString("url");
				}else if(thumbnails.has("standard"))
					thumbURL = thumbnails.getJSONObject("standard").getString("url");
			}
			if(result.getJSONObject("snippet").has("resourceId"))
			{
				videoId = result.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
			}
		}
		// Without a resourceId video id, contentDetails.videoId is used when present, otherwise
		// the entry's own id field.
		if((videoId.isEmpty() || videoId.equalsIgnoreCase("")) && result.has("contentDetails"))
		{
			videoId = result.getJSONObject("contentDetails").getString("videoId");
		}
		else if(videoId.isEmpty())
			videoId = result.getString("id");
		NewsItem item = new NewsItem();
		item.setDetails(videoId,
				videoTitle,
				"YOUTUBE_PLAYLIST", 
						thumbURL, "", "");
		item.setYoutubeId(videoId);
		return item;
	}
	@Override

	protected void parseResponse(String response) {
		try {
			JSONObject responseJson = new JSONObject(response);
			ArrayList<NewsItem> results = new ArrayList<NewsItem>();
			String nextEntry = responseJson.has("nextPageToken") ? responseJson.getString("nextPageToken") : "";
			int totalResults = responseJson.has("pageInfo") ? 
					responseJson.getJSONObject("pageInfo").getInt("totalResults") : 0;
			// items may be an array or a single object; if it is neither, getJSONObject throws and
			// event 104 is sent.
			if(responseJson.optJSONArray("items") != null)
			{
				JSONArray jsonResults = responseJson.getJSONArray("items");
				int size = jsonResults.length();
				for(int i = 0; i < size; i++)
				{
					NewsItem item = parseSearchResult(jsonResults.getJSONObject(i));
					results.add(item);
				}
			}
			else {
				NewsItem item = parseSearchResult(responseJson.getJSONObject("items"));
				results.add(item);
			}
			// Success depends on pageInfo.totalResults, not on how many items were read:
			// totalResults 25 with 10 items sends 102 with the 10 items, the token and 25, while a
			// missing pageInfo counts as 0 and sends 104.
			if(totalResults != 0)
			listener.onEvent(102, results,nextEntry,totalResults);
			else listener.onEvent(104,-1,"No content to show");
		} catch (JSONException e) {
			listener.onEvent(104,-1,e.getMessage());
		}
	}

}
