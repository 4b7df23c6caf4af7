/*
 * Turns a JSON array of articles into NewsItems of the NEWS_DETAIL_VIEW type and reports them with
 * event 102. An empty array, or any article missing ID, title, description, image_url or slug,
 * gives event 104 with -1 and a message instead.
 */
package com.brivara.parsers;

import java.util.ArrayList;

import com.brivara.cache.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListParser extends ResponseParser {
	private NewsItem parseItem(JSONObject result) throws JSONException
	{
		NewsItem item = new NewsItem();
		String desc = result.getString("description");		
		item.setDetails(
				result.getString("ID"), 
				result.getString("title"),
				"NEWS_DETAIL_VIEW", 
				result.getString("image_url"),
				result.getString("slug"),
				desc);
		// A missing url becomes an empty string rather than an error.
		item.setUrl(result.optString("url"));
		return item;
	}
	@Override
	protected void parseResponse(String response) {
		try {
			JSONArray jsonResults = new JSONArray(response);
			ArrayList<NewsItem> results = new ArrayList<NewsItem>();
			for(int i = 0; i < jsonResults.length(); i++)
			{
				NewsItem item = parseItem(jsonResults.getJSONObject(i));
				results.add(item);
			}
			if(results.size() != 0)
				listener.onEvent(102, results);
		
			else listener.onEvent(104,
					-1,"No content to show");
		} catch (JSONException e) {
			listener.onEvent(104,-1,e.getMessage());
		}
	}
	
}
