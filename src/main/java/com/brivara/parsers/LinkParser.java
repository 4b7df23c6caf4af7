/*
 * Reads one JSON object with id, name and link into a NewsItem with an empty view type and its url
 * set, then sends it with event 102; a missing field or bad JSON sends event 104 with -1 and the
 * message.
 */
package com.brivara.parsers;

import com.brivara.cache.NewsItem;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkParser extends ResponseParser{
	private NewsItem parseLink(JSONObject object) throws JSONException
	{
		NewsItem link = new NewsItem();
		link.setDetails(object.getString("id"), object.getString("name"), "", null, null, null);
		link.setUrl(object.getString("link"));
		return link;
	}
	@Override
	protected void parseResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			NewsItem result = parseLink(object);
			listener.onEvent(102, result);
		} catch (JSONException e) {
			listener.onEvent(104,-1,e.getMessage());
		}
	}

}
